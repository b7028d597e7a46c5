/*
 * Carries out one toggle of the home screen's door-lock switch. When Bluetooth is on and a car VIN
 * is selected, it first tries evreZaRepository. If that is skipped or does not succeed, it marks
 * the switch as loading and sends a lock action through the vehicle module. A COMPLETED response
 * starts a timed job kept in viewModel.collectionJob; any other response reverts the switch at
 * once.
 */
package app.home.screen

import app.apiresult.ApiResult
import androidx.lifecycle.viewModelScope
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import vehicle.LockStatus
import java.util.concurrent.CancellationException

/**
 * switchIsOn is the requested switch position; on the fallback path true sends LockAction.UNLOCK
 * and false sends LockAction.LOCK.
 */
internal class DoorsLockCommand(
    private val viewModel: HomeScreenViewModel,
    private val switchIsOn: Boolean,
) {
    suspend operator fun invoke() {

        val isTheSameStatus =
            switchIsOn == viewModel.screenStateMutable.value.doorsLockSwitchState.isOn

        // A request equal to the current switch state makes no API call.
        if (isTheSameStatus) return
        Logger.d("LOCK_SWITCH: Performing API call, switchIsOn -> $switchIsOn")


        // Try digital key first if Bluetooth is on
        val evreZaSuccess = if (viewModel.screenStateMutable.value.isBluetoothOn.getOrNull() == true) {
            val vin =
                viewModel.appStateRepository.selectedCarRole?.vin
            if (vin != null) {
                when (val result =
                    viewModel.evreZaRepository.unlock(vin, switchIsOn)) {
                    is ApiResult.Success -> {
                        val vehicleStatus = result.getOrNull()
                        // A success with a null body or no centralLock is logged as UNKNOWN but
                        // still counts as success, so the fallback is skipped.
                        val resultStatus = vehicleStatus?.centralLock ?: LockStatus.UNKNOWN
                        Logger.d(
                            "LOCK_SWITCH: Performed API call, switchIsOn -> $switchIsOn, centralLock=${resultStatus}"
                        )
                        true
                    }

                    else -> false
                }
            } else false
        } else false

        // Reached when Bluetooth is off or unknown, no VIN is selected, or the evreZa call
        // returned anything but ApiResult.Success.
        if (!evreZaSuccess) {
            viewModel.updateLockSwitch(
                isLoading = true,
                isOn = switchIsOn,
            )

            // Using Vehicle Module
            val action = if (switchIsOn) LockAction.UNLOCK else LockAction.LOCK
            val lockVehicleResult =
                viewModel.vehicleProfileRepository.sendLockAction(action)

            // A null result or any response other than COMPLETED takes the else branch.
            if (lockVehicleResult.getOrNull() == VehicleFunctionResponse.COMPLETED) {
                // Unless cancelled within 50000 ms, this job clears loading and sets the switch
                // back to !switchIsOn; cancellation during delay is caught and only logged.
                viewModel.collectionJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
                    try {
                        Logger.d("LOCK_SWITCH: Starting timeout job")
                        delay(50000L)
                        Logger.d("LOCK_SWITCH: Timeout occurred, reverting the switch state")
                        viewModel.updateLockSwitch(
                            isLoading = false,
                            isOn = !switchIsOn,
                        )
                    } catch (e: CancellationException) {
                        Logger.d("LOCK_SWITCH: Timeout job cancelled")
                    }
                }
            } else {
                Logger.d("LOCK_SWITCH: Lock API call failed, back to isLoading=false and isOn=${!switchIsOn}")
                viewModel.updateLockSwitch(
                    isLoading = false,
                    isOn = !switchIsOn,
                )
            }
        }
    }
}
