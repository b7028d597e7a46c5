/*
 * Flips the vehicle's usage mode, updating the screen before the repository.
 */
package app.developer

import kotlinx.coroutines.flow.update

suspend fun DeveloperViewModel.toggleDrivingUsageMode() {
    val newMode = !vehicleRepository.isDrivingUsageMode

    uiState.update {
        it.copy(isDrivingUsageMode = newMode)
    }
    vehicleRepository.setUsageMode(newMode)
}
