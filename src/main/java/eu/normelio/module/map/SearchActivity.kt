/*
 * Lets the user pick a map destination and returns it to the calling activity as an activity
 * result. Typing in the search field is debounced through a main-thread Handler: each keystroke
 * records the time and reposts one runnable, which asks SearchViewModel for autocomplete
 * predictions. Predictions and the stored previous destinations both feed the single
 * MapSearchAdapter. Clicks arrive through MapSearchClickListener and either end the screen with
 * RESULT_OK and one of the three bundle keys, or show an error snackbar and leave the screen open.
 * setupListeners and setupObservers need the views that onCreate inflates first.
 */
package eu.normelio.module.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.maps.model.AutocompletePrediction
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.map.adapters.MapSearchAdapter
import eu.normelio.module.map.adapters.MapSearchClickListener
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.map.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : AppCompatActivity(), MapSearchClickListener {

    companion object {
        /**
         * Intent data keys
         * */

        // KEYS DESTINATION
        const val SEARCH_RESULT_BUNDLE_KEY_DESTINATION = "SEARCH_RESULT_BUNDLE_KEY_DESTINATION"

        const val SEARCH_RESULT_BUNDLE_KEY_DEVICE = "SEARCH_RESULT_BUNDLE_KEY_DEVICE"

        /**
         * Key under which the charging-station list is stored as a parcelable array list.
         */
        const val SEARCH_RESULT_BUNDLE_KEY_CHARGING = "SEARCH_RESULT_BUNDLE_KEY_CHARGING"

        /**
         * Milliseconds the runnable is posted after the last keystroke. Together with
         * INPUT_BUFFER_WINDOW it sets the earliest time a search may run: 700 - 300 = 400 ms after
         * the last keystroke.
         */
        private const val INPUT_DELAY = 700L

        private const val INPUT_BUFFER_WINDOW = 300

        /** The input delay after the last keystroke ran out: the search may start. */
        @JvmStatic
        fun onInputDelayElapsed(activity: SearchActivity) {
            // Runs the debounce check on the caller's thread without waiting for the handler, so a
            // call within 400 ms of the last keystroke is skipped by the time check.
            activity.inputRunnable.run()
        }

        /** The view model's predictions, as the map's observer class (MapFragmentLatLngObserver) hands them on. */
        @JvmStatic
        fun onPredictionsChanged(activity: SearchActivity, predictions: List<AutocompletePrediction>?) = activity.onPredictions(predictions)
    }

    /**
     * View Model
     * */

    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Lists Adapter
     * */

    private val newAdapter: MapSearchAdapter = MapSearchAdapter()

    /**
     * Runnable
     * */
    private var currentSearchText = ""
    /**
     * Time of the last non-empty text change, read by the time check in inputRunnable.
     */
    private var currentTimeInMillis: Long = 0
    private val inputHandler = Handler(Looper.getMainLooper())
    private val inputRunnable = Runnable {
        // Searches only if more than INPUT_DELAY - INPUT_BUFFER_WINDOW has passed since the last
        // keystroke. Example: with a keystroke at t=1000, the posted run at about t=1700 passes
        // because 1700 > 1400, while a direct call at t=1200 fails because 1200 < 1400.
        if(System.currentTimeMillis() > (currentTimeInMillis + INPUT_DELAY - INPUT_BUFFER_WINDOW)) {
            // Uses the latest text, not the text at posting time, because currentSearchText is
            // overwritten on each change.
            searchViewModel.findAutoCompletePredictions(currentSearchText)
        }
    }

    /**
     * Listeners
     * */

    private fun setupListeners() {
        findViewById<TextInputEditText>(R.id.map_edit_text).requestFocus()
        findViewById<TextInputLayout>(R.id.map_text_input).setStartIconOnClickListener { onBackPressed() }
        findViewById<TextInputEditText>(R.id.map_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty text.
                currentSearchText = s?.toString().orEmpty()
                if (currentSearchText.isEmpty()) {
                    // Reset the search state
                    inputHandler.removeCallbacks(inputRunnable)
                    searchViewModel.reset()

                    // With the field cleared, the list falls back to the stored previous
                    // destinations; a missing LiveData or value gives an empty list.
                    newAdapter.updateList(searchViewModel.previousDestinationList?.value.orEmpty())
                } else {
                    // Each change restarts the debounce: the pending run is cancelled and
                    // reposted, so only the last keystroke in a burst leads to a search.
                    currentTimeInMillis = System.currentTimeMillis()
                    inputHandler.removeCallbacks(inputRunnable)
                    inputHandler.postDelayed(inputRunnable, INPUT_DELAY)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not in use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not in use
            }
        })
    }

    /**
     * Data setup
     * */

    private fun onPredictions(predictions: List<AutocompletePrediction>?) {
        // A null prediction list leaves the current items on screen.
        predictions?.let { newAdapter.updateList(it) }
    }

    private fun setupObservers() {
        // The history only replaces the list while the field is empty, so it never overwrites
        // predictions shown for typed text. If the LiveData is null, no observer is registered.
        searchViewModel.previousDestinationList?.observe(this) { previousDestinationList ->
            if (currentSearchText.isEmpty()) {
                newAdapter.updateList(previousDestinationList.orEmpty())
            }
        }

        // Predictions from the view model go through the same handler that the companion exposes.
        searchViewModel.predictionList.observe(this, ::onPredictions)

        searchViewModel.showLoading.observe(this) { isLoading ->
            if (isLoading) {
                // Loading shows the animation and starts it; the other branch stops the animation
                // before hiding it.
                findViewById<LottieAnimationView>(R.id.lottie_anim).apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            } else {
                findViewById<LottieAnimationView>(R.id.lottie_anim).apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * LIFECYCLE
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before any findViewById in this method and in the setup helpers.
        setContentView(R.layout.activity_search)

        // PREVIOUS DESTINATION LIST
        findViewById<RecyclerView>(R.id.map_search_list)?.apply {
            layoutManager = LinearLayoutManager(context)

            // Clicks are routed back into this activity's MapSearchClickListener methods.
            newAdapter.setOnItemClickListener(this@SearchActivity)
            adapter = newAdapter
        }

        // LISTENERS
        setupListeners()

        // OBSERVERS
        setupObservers()
    }

    /**
     * CLICK_LISTENERS
     */

    override fun onGetChargingStationsClicked() {
        // A non-null list is returned under the charging key and the screen closes. On null, an
        // error snackbar is shown and the screen stays open for another choice.
        searchViewModel.findChargingStations { chargingStations ->
            if (chargingStations != null) {
                val data = Bundle().apply {
                    putParcelableArrayList(SEARCH_RESULT_BUNDLE_KEY_CHARGING, chargingStations)
                }
                setResult(Activity.RESULT_OK, Intent().putExtras(data))
                finish()
            } else {
                LynkSnackbar.make(window.decorView.rootView)
                    ?.type(LynkSnackbar.Type.ERROR)
                    ?.text(mapDependency.lynkLocalizedStringForKey(R.string.map_error))
                    ?.description(
                        mapDependency.lynkLocalizedStringForKey(R.string.map_search_charging_stations_error)
                    )
                    ?.action(mapDependency.lynkLocalizedStringForKey(R.string.map_dismiss)) { }
                    ?.show()
            }
        }
    }

    /**
     * The result holds only the device key with a fixed int value; no location data is passed.
     */
    override fun onGetDeviceLocationClicked() {
        val data = Bundle().apply {
            putInt(SEARCH_RESULT_BUNDLE_KEY_DEVICE, 0)
        }
        setResult(Activity.RESULT_OK, Intent().putExtras(data))
        finish()
    }

    override fun onGetPrediction(item: AutocompletePrediction) {
        // A resolved place is returned as a destination result and then stored. A null place keeps
        // the screen open with an unknown-address snackbar.
        searchViewModel.fetchPlace(item) { destination ->
            if (destination != null) {
                // finish() only schedules closing, so the save below still runs after the result
                // is set.
                onGetPreviousDestination(destination)

                // Save place in Database
                searchViewModel.savePlaceInDatabase(destination)
            } else {
                LynkSnackbar.make(window.decorView.rootView)
                    ?.type(LynkSnackbar.Type.ERROR)
                    ?.text(mapDependency.lynkLocalizedStringForKey(R.string.map_error))
                    ?.description(
                        mapDependency.lynkLocalizedStringForKey(R.string.map_unknown_address)
                    )
                    ?.action(mapDependency.lynkLocalizedStringForKey(R.string.map_dismiss)) { }
                    ?.show()
            }
        }
    }

    /**
     * Also used by onGetPrediction for fetched places, so history picks and new places both leave
     * through the same result key.
     */
    override fun onGetPreviousDestination(destination: SearchDestination) {
        val data = Bundle().apply {
            putParcelable(SEARCH_RESULT_BUNDLE_KEY_DESTINATION, destination)
        }
        setResult(Activity.RESULT_OK, Intent().putExtras(data))
        finish()
    }
}
