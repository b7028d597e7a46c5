/*
 * Shows a full-screen search dialog in which typed text drives Places autocomplete, and the chosen
 * place is passed to onResult. Text changes are debounced with Rx. Then onNewText updates the
 * adapter's input and schedules a lookup on the main-thread handler after a further 300 ms,
 * cancelling any pending one. requestPredictions records its request in latestRequest, so only the
 * newest response replaces the list. Picking a prediction fetches the full place before closing,
 * while picking a fixed result closes at once.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import android.view.View
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.koin.java.KoinJavaComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.extensions.onTextChanged
import java.util.concurrent.TimeUnit

/**
 * fixedPlaceProviders go straight to the list adapter, and initialText prefills both the field and
 * the adapter's input.
 */
class PlacesSearchDialog(
    context: Context,
    fixedPlaceProviders: List<FixedPlacesProvider>,
    private val initialText: String,
    private val onResult: (PlaceSearchResult) -> Unit,
) :
    Dialog(context, android.R.style.Theme_Material_NoActionBar), PlacesSearchRecyclerViewAdapter.ClickListener {

    private val TAG = "PlacesSearchDialog"

    private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

    private val placesRepository: PlacesRepository by KoinJavaComponent.inject(PlacesRepository::class.java)

    /**
     * Posts on the main looper, so scheduled lookups start on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending lookup so the next text change can cancel it; it is null until the first
     * change.
     */
    private var run: Runnable? = null

    /**
     * The most recently started lookup; only its predictions may fill the list.
     */
    private var latestRequest: FindAutocompletePredictionsRequest? = null

    /**
     * The dialog closes only if it is still showing when the fetch succeeds. onResult runs only
     * when the place has a location, so a place without one closes the dialog with no result. A
     * failed fetch leaves the dialog open.
     */
    override fun onItemClick(prediction: AutocompletePrediction) {
        placesRepository
            .getPlace(prediction)
            .addOnSuccessListener { response ->
                if (isShowing) {
                    dismiss()
                    response.place.location?.let {
                        onResult.invoke(PlaceSearchResult(it, response.place.formattedAddress))
                    }
                }
            }
    }

    /**
     * A fixed result already carries its location, so it is reported without a fetch.
     */
    override fun onItemClick(location: PlaceSearchResult) {
        dismiss()
        onResult.invoke(location)
    }

    init {
        setContentView(R.layout.activity_places_search)

        findViewById<TextInputLayout>(R.id.textInputLayout).hint =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_location)

        findViewById<TextInputEditText>(R.id.editText).setText(initialText)

        // The list setup is skipped when the layout has no list view.
        if (findViewById<RecyclerView?>(R.id.list) != null) {
            with(findViewById<RecyclerView>(R.id.list)) {
                this.layoutManager = LinearLayoutManager(context)
                val simpleRecyclerViewAdapter = PlacesSearchRecyclerViewAdapter(fixedPlaceProviders)
                simpleRecyclerViewAdapter.setOnItemClickListener(this@PlacesSearchDialog)
                // Seeds the adapter with the prefilled text so the list matches the field before
                // any typing.
                simpleRecyclerViewAdapter.setInput(
                    this@PlacesSearchDialog.findViewById<TextInputEditText>(R.id.editText).text.toString()
                )
                this.adapter = simpleRecyclerViewAdapter
            }
        }

        // Runs after setContentView so the listeners can find the views.
        setupListeners()
    }

    private fun setupListeners() {
        with(findViewById<TextInputEditText>(R.id.editText)) {
            requestFocus()
        }
        with(findViewById<TextInputLayout>(R.id.textInputLayout)) {
            setStartIconOnClickListener { onBackPressed() }
        }
        // A change passes on only after 300 ms without further edits, then reaches onNewText on
        // the main thread. With the handler's own 300 ms delay, a lookup starts about 600 ms after
        // the last keystroke.
        findViewById<TextInputEditText>(R.id.editText)
            .onTextChanged()
            .debounce(300, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { s -> onNewText(s) },

                )
    }

    fun onNewText(s: String) {
        (findViewById<RecyclerView>(R.id.list).adapter as PlacesSearchRecyclerViewAdapter).setInput(s)
        // The request is built from s now, so the scheduled lookup uses this text even if the
        // field changes before it runs.
        val request = placesRepository.getAutocompleteRequest(s)
        // Only the latest input triggers a lookup: drop the pending one before scheduling anew.
        run?.let {
            handler.removeCallbacks(it)
        }
        // For example, typing "ab" and then "abc" within 300 ms removes the "ab" runnable, so only
        // the "abc" request is sent.
        run = Runnable { requestPredictions(this, request) }
        handler.postDelayed(run, 300L)
    }

    companion object {
        /** A scheduled lookup (SwitchRunnable's case 14): the predictions for [request] fill the list. */
        @JvmStatic
        fun requestPredictions(dialog: PlacesSearchDialog, request: FindAutocompletePredictionsRequest) {
            // Set before the call, so when a newer request is made, responses to this one fail the
            // identity check below and are ignored.
            dialog.latestRequest = request
            dialog.placesRepository.getAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    if (dialog.latestRequest === request && dialog.findViewById<RecyclerView?>(R.id.list) != null) {
                        (dialog.findViewById<RecyclerView>(R.id.list).adapter as PlacesSearchRecyclerViewAdapter).newData(
                            response.autocompletePredictions
                        )
                    }
                }
                .addOnFailureListener { exception -> logSearchError(dialog, exception) }
        }

        /** A failed lookup (also CallbackDispatcher2's failure listener): a Places error is logged with its status. */
        @JvmStatic
        fun logSearchError(dialog: PlacesSearchDialog, exception: Exception) {
            // Only Places ApiExceptions are logged, with their status code and message; other
            // failures are ignored.
            if (exception is com.google.android.gms.common.api.ApiException) {
                Log.e(dialog.TAG, "Place not found: ${exception.status.statusCode}")
                Log.e(dialog.TAG, "Place not found: ${exception.localizedMessage}")
            }
        }

        /** The search field's back icon (BorrowClickRouter's kind 2): closes the search as back does. */
        @JvmStatic
        fun onBackClicked(dialog: PlacesSearchDialog, view: View) {
            // Does the same as the start icon's listener set in setupListeners.
            dialog.onBackPressed()
        }

        /** A fetched place (PlaceSuccessListener): hands it to the callback. */
        @JvmStatic
        fun invokeWithPlace(callback: (Any?) -> Unit, place: Any) {
            // Passes the value to the callback unchanged, as the two helpers below do.
            callback(place)
        }

        /** Fetched predictions (PredictionsSuccessListener's success): hand them to the callback. */
        @JvmStatic
        fun invokeWithPredictions(callback: (Any?) -> Unit, predictions: Any?) {
            callback(predictions)
        }

        /** The query text (QueryConsumer's kind 0): hands it to the callback. */
        @JvmStatic
        fun invokeWithQuery(callback: (Any?) -> Unit, query: Any?) {
            callback(query)
        }
    }
}
