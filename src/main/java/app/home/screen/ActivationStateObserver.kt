/*
 * Sets activationCalled to true once the vehicle status is anything but INITIAL; nothing here
 * resets it, so it stays true afterward.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import vehicle.status.VehicleState

private fun CoroutineScope.observeActivationState(
    status: State<VehicleState>,
    activationCalled: MutableState<Boolean>
) {
    val activatedStatusUpdated = (status.value != VehicleState.INITIAL)
    if (activatedStatusUpdated) {
        activationCalled.value = true
    }
}
