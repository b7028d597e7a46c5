/*
 * Shows the delegated drivers of a car and lets the current user remove themselves from it. On
 * view creation it sets the translated labels, builds the list adapter, starts listening for
 * operation events to show snackbars, and then routes model snapshots to updateSnapshot. Each
 * snapshot refreshes the list and switches between the valid-info container and the fetch-error
 * text. The remove dialog calls removeUser with SELF and, only on SUCCESS, waits before closing
 * the modal.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverFragmentUiSnapshot
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverRemovalType
import eu.normelio.module.myvehicle.carmodel.DriverCallResult
import eu.normelio.module.myvehicle.carmodel.removeUser
import eu.normelio.module.myvehicle.carmodel.snapshot
import eu.normelio.module.myvehicle.external.Dependencies
import eu.normelio.module.myvehicle.listenOnOperationEvents
import eu.normelio.module.myvehicle.utils.DelegatedDriverAdapter
import eu.normelio.module.myvehicle.utils.applyIfContextActive
import eu.normelio.module.myvehicle.utils.handleSnackbarOperationUpdate
import eu.normelio.module.myvehicle.utils.inMainScope
import eu.normelio.module.myvehicle.utils.invokeIfContextActive
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DelegatedDriversFragment : ModelFragment<DelegatedDriverModel>(), KoinComponent {

    companion object {
        /**
         * Pause after a successful removal before the modal closes: 2000 ms, so 2 seconds.
         */
        private const val DELAY_CLOSE_MODAL_ON_SUCCESS_MS = 2000L
    }

    /**
     * Koin-injected; supplies the gid passed to removeUser.
     */
    val dependencies: Dependencies by inject()

    override val model: DelegatedDriverModel by inject()
    /**
     * Assigned in setupAdapter and read in updateSnapshot, so it must be set before any snapshot
     * arrives.
     */
    lateinit var adapter: DelegatedDriverAdapter

    override fun layoutResourceId() = R.layout.fragment_delegated_drivers

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.textDriversLabel).text = getTs(R.string.mycar_delegated_driver_drivers)
        requireView().findViewById<TextView>(R.id.textDriversUnableToFetch).text = getTs(R.string.mycar_delegated_driver_unable_to_fetch_drivers)

        requireView().findViewById<TextView>(R.id.textDelegatedDriverRemoveCar).apply {
            text = getTs(R.string.mycar_remove_car_from_app)
            setOnClickListener { showRemoveCarDialog() }
        }

        // setupAdapter must run before the snapshot call below, because updateSnapshot uses the
        // lateinit adapter.
        setupAdapter()
        setupDdOperationListener()

        // Sends each DelegatedDriverFragmentUiSnapshot from the model to updateSnapshot, with this
        // fragment passed along.
        snapshot(model, this, ::updateSnapshot)
    }

    private fun setupAdapter() {
        // Vertical list, not reversed. Fixed size is turned off because the list height follows
        // the number of drivers.
        requireView().findViewById<RecyclerView>(R.id.delegatedDriverRecycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.delegatedDriverRecycler).setHasFixedSize(false)
        // The adapter gets the RecyclerView itself as well as being set as its adapter.
        adapter = DelegatedDriverAdapter(requireView().findViewById<RecyclerView>(R.id.delegatedDriverRecycler))
        requireView().findViewById<RecyclerView>(R.id.delegatedDriverRecycler).adapter = adapter
    }

    private fun setupDdOperationListener() {
        // Operation updates from model.delegatedDrivers become snackbars, shown only while
        // uiContext is active. The view passed may be null if the fragment has no view.
        listenOnOperationEvents(model.delegatedDrivers) {
            applyIfContextActive(uiContext) {
                handleSnackbarOperationUpdate(it.update, view)
            }
        }
    }

    private fun showRemoveCarDialog() {
        // No dialog is shown when the fragment has no context or when gid is null.
        context?.let { ctx ->
            val gid = dependencies.gid ?: return

            LynkDialog(ctx)
                .title(getTs(R.string.mycar_delegated_driver_dialog_self_remove_title))
                .description(getTs(R.string.mycar_delegated_driver_dialog_self_remove_description))
                .addButton(
                    DialogButton(ctx)
                        .type(DialogButtonType.SECONDARY)
                        .action(getTs(R.string.mycar_cancel)) { /* no-op */ }
                )
                .addButton(
                    DialogButton(ctx)
                        .type(DialogButtonType.MAIN)
                        .action(getTs(R.string.mycar_remove_car)) {
                            // The removal runs in a coroutine on the main scope. Any result other
                            // than SUCCESS leaves the modal open.
                            inMainScope {
                                // resolved anew here, separately from the fragment's own model
                                val model: DelegatedDriverModel by inject()
                                val result = model.removeUser(gid, DelegatedDriverRemovalType.SELF)
                                if (result == DriverCallResult.SUCCESS) {
                                    // After the 2-second pause, the modal is closed only if the
                                    // context is still active. If coordinator is null, nothing is
                                    // closed.
                                    delay(DELAY_CLOSE_MODAL_ON_SUCCESS_MS)
                                    invokeIfContextActive {
                                        coordinator?.closeModal()
                                    }
                                }
                            }
                        }
                )
                .show()
        }
    }

    private fun updateSnapshot(snapshot: DelegatedDriverFragmentUiSnapshot) {
        adapter.updateList(snapshot.drivers)
        // validInfo decides which is shown: true shows the info container and hides the error
        // text, false does the reverse.
        requireView().findViewById<View>(R.id.containerDelegatedDriverValidInfo).visibleOrGone(snapshot.validInfo)
        requireView().findViewById<TextView>(R.id.textDriversUnableToFetch).visibleOrGone(!snapshot.validInfo)
        // The remove text and its divider line are always shown or hidden together.
        requireView().findViewById<TextView>(R.id.textDelegatedDriverRemoveCar).visibleOrGone(snapshot.showRemoveCarText)
        requireView().findViewById<View>(R.id.lineDelegatedDriverRemoveCar).visibleOrGone(snapshot.showRemoveCarText)
    }
}
