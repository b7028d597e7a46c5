/*
 * Shows the user's digital keys, fetching them once when the view is created and then every five
 * seconds while the fragment is resumed. It also lets the user enable or remove a key's car
 * binding. Fetch results go from KeysViewModel.getKeys, through a UiCallback tied to
 * viewLifecycleOwner, into onKeysUpdated, which fills the injected KeysListAdapter. One lazily
 * built loading dialog serves the loading, failure and retry states. showLoadingScreen disables
 * the add-key button and onKeysUpdated enables it again.
 */
package eu.normelio.module.evreza.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.adapters.EditKeyListener
import eu.normelio.module.evreza.adapters.KeysListAdapter
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.extensions.launchPeriodicTask
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.EvreZaState
import eu.normelio.module.evreza.repository.KeysRepository
import eu.normelio.module.evreza.util.AppPreferences
import eu.normelio.module.evreza.util.EvreZaCommonUtil
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.evreza.viewmodel.KeysViewModel
import eu.normelio.module.digitalkeyutil.EvreZaOverrideStateCache
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class KeysFragment : Fragment(R.layout.fragment_keys), EditKeyListener {

    private val viewModel: KeysViewModel by viewModel()

    private val keysRepository: KeysRepository by inject()

    private val keysListAdapter: KeysListAdapter by inject()

    /**
     * Holds the current polling job so onPause and onDestroy can cancel it; each onResume replaces
     * it with a new job.
     */
    private var fetchKeysRepeatableJob: Job? = null


    /**
     * Built on first use and then reused; showErrorScreen switches its background to black and
     * showLoadingScreen sets it back to black_70.
     */
    private val loadingDialog by lazy {
        LynkLoadingDialog(this).apply {
            setBackgroundColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.black_70, null))
        }
    }

    /**
     * One-off fetch behind the loading dialog; the error screen's retry action calls getKeys
     * again, so a failure can be retried any number of times.
     */
    private fun getKeys() {
        showLoadingScreen()

        viewModel.getKeys(
            UiCallback(
                viewLifecycleOwner,
                { this@KeysFragment.onKeysUpdated(it.orEmpty()) },
                {
                    this@KeysFragment.showErrorScreen(retryCallback = {
                        this@KeysFragment.getKeys()
                    })
                }
            )
        )
    }

    /**
     * Runs every 5000 ms without showing the loading dialog; the error callback is empty, so a
     * failed poll shows no error screen and the next poll simply tries again.
     */
    private fun getKeysRepeatable() {
        fetchKeysRepeatableJob = lifecycleScope.launchPeriodicTask(
            TimeUnit.SECONDS.toMillis(5)
        ) {
            viewModel.getKeys(
                UiCallback(
                    viewLifecycleOwner,
                    { this@KeysFragment.onKeysUpdated(it.orEmpty()) },
                    { }
                )
            )
        }
    }

    /**
     * Shared end point of both fetch paths; a null result arrives here as an empty list, which
     * also puts the view model into its empty state.
     */
    private fun onKeysUpdated(keys: List<EvreZaItem>) {
        requireView().findViewById<TextView>(R.id.addNewKey).isEnabled = true
        keysListAdapter.updateList(keys)
        if(keys.isEmpty()){
            viewModel.showEmptyState()
        }
        loadingDialog.dismiss()
    }

    /**
     * Switches a key's master binding through the repository. On success the row is marked pending
     * in the adapter and a temporary override state is stored in EvreZaOverrideStateCache for that
     * key id and vin.
     */
    private fun setMasterKeyEnabled(vin: String, keyId: String, enable: Boolean) {

        showLoadingScreen()

        keysRepository.setMasterKeyEnabled(vin, keyId, enable, UiCallback(viewLifecycleOwner, {
            loadingDialog.dismiss()
            // For example, enable = true gives PENDING_ACTIVATION with ASSIGNING, and enable =
            // false gives PENDING_REMOVAL with REMOVING.
            val (stateToShow, tmpState) = if (enable){
                    EvreZaState.PENDING_ACTIVATION to EvreZaOverrideStateCache.State.ASSIGNING
                }
                else {
                    EvreZaState.PENDING_REMOVAL to EvreZaOverrideStateCache.State.REMOVING
                }

            val evreZaOverrideStateCache: EvreZaOverrideStateCache by inject()
            evreZaOverrideStateCache.setAsState(keyId, vin, tmpState)

            keysListAdapter.updateCarBindingState(keyId,vin, stateToShow)

            keysRepository.phoneAsKeyApi.deleteKey(
                evreZaDependency.idToken,
                evreZaDependency.accountId,
                {
                },
                {}
            )

            // Only on removal, checks whether the car is locked and fully closed, and if not,
            // shows a reminder to close the doors and lock the car.
            if (!enable)
                keysRepository.isCarLockedAndFullyClosed({
                    if (!it) {
                        EvreZaCommonUtil.showReminderCloseDoorsAndLockCar(view)
                    }
                })
        }) {
            val errorMessage = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_failed)
            // Retry repeats the same call with the same vin, keyId and enable values. Close makes
            // the adapter rebind every row from its own data, which the failed call left
            // unchanged.
            showErrorScreen(
                { setMasterKeyEnabled(vin, keyId, enable) },
                closeCallback = {
                    keysListAdapter.notifyDataSetChanged()
                    loadingDialog.dismiss()
                },
                errorMessage
            )
        })
    }

    private fun setStrings() {
        requireView().findViewById<TextView>(R.id.addNewKey).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_add_new_key)
    }

    private fun setupList() {
        keysListAdapter.setListener(this)
        // Any toggle in the list is forwarded to setMasterKeyEnabled with that binding's vin and
        // key id.
        keysListAdapter.onKeyBindingChange = { carBinding, enabled ->
            setMasterKeyEnabled(carBinding.vin, carBinding.key.keyId, enabled)
        }
        val keysRecyclerView = requireView().findViewById<RecyclerView>(R.id.keysRecyclerView)
        keysRecyclerView.adapter = keysListAdapter
        keysRecyclerView.layoutManager = LinearLayoutManager(keysRecyclerView.context)
    }

    /**
     * With a closeCallback, the first button retries and the second one closes. Without it, the
     * first button gets an empty label and no action, and the second button carries the try-again
     * label and retryCallback.
     */
    private fun showErrorScreen(
        retryCallback: () -> Unit,
        closeCallback: (() -> Unit)? = null,
        errorMessage: String? = null,
    ) {
        loadingDialog.setBackgroundColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.black, null))

        loadingDialog.showDialog(
            LynkLoadingDialog.LoadingType.FAILURE,
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_failed),
            errorMessage ?: "",
            if (closeCallback != null) evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_try_again) else "",
            if (closeCallback != null) retryCallback else null,
            if (closeCallback == null) evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_try_again)
            else evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_close),
            if (closeCallback == null) retryCallback else closeCallback
        )
    }

    private fun showLoadingScreen(textId: Int? = null) {
        // With no textId the dialog title is an empty string.
        loadingDialog.showDialog(title = if (textId != null) evreZaDependency.lynkLocalizedStringForKey(textId) else "")
        loadingDialog.setBackgroundColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.black_70, null))
        requireView().findViewById<TextView>(R.id.addNewKey).isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        getKeysRepeatable()
    }

    /**
     * Stops polling while the fragment is not in the foreground; onResume starts a fresh job.
     */
    override fun onPause() {
        super.onPause()
        fetchKeysRepeatableJob?.cancel(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchKeysRepeatableJob?.cancel(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStrings()
        viewModel.updateTitle()
        setupList()

        requireView().findViewById<TextView>(R.id.addNewKey).setOnClickListener {
            viewModel.openAddKey()
        }
        // If the view model opens the add-key screen straight away, this initial fetch is skipped;
        // polling started in onResume still fetches keys.
        if (!viewModel.launchAddKeyOnOpenIfRequested()) {
            getKeys()
        }

        // Shown on every view creation for as long as the preference stays set.
        if (AppPreferences.getShouldShowPakWarning())
            EvreZaCommonUtil.showPakCaution(context)
    }

    override fun onEdit(keyId: String) {
        viewModel.openKeyDetail(keyId)
    }
}
