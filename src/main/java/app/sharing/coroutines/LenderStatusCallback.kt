/*
 * Turns a vehicle-list callback into a Boolean for a suspended coroutine: true only when a loaded
 * entry equals the view model's membershipId.
 */
package app.sharing.coroutines

import app.caltenex.provider.Callbacks
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LenderStatusCallback(private val viewModel: LenderSharingSetupViewModel, private val  continuation: Continuation<Boolean>) :
    Callbacks.VehicleListCallback {

    override fun onComplete() {
        // Completion through this path always reports no key access.
        continuation.resume(false)
    }

    override fun onVinsLoaded(vins: ArrayList<String>) {
        if (vins.isEmpty()) {
            continuation.resume(false)
        } else {
            var isKeyAccessSuccess = false
            // Linear scan that stops at the first entry equal to membershipId; a null membershipId
            // never matches.
            for (i in 0 until vins.size) {
                if (vins[i] == viewModel.membershipId) {
                    isKeyAccessSuccess = true
                    break
                }
            }
            continuation.resume(isKeyAccessSuccess)
        }
    }
}
