/*
 * Switches every data repository between mocked and real sources, then clears cached data and
 * reloads vehicle roles.
 */
package app.developer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

fun DeveloperViewModel.setRepositoriesMocked(mocked: Boolean) {
    Logger.appLogger.log("carRoles setRepositoriesMocked $mocked")

    uiState.update {
        it.copy(isMocked = mocked)
    }

    userRepository.hasMockedDataSource = mocked
    vehicleRepository.hasMockedDataSource = mocked
    evreZaRepository.hasMockedDataSource = mocked
    permissionRepository.hasMockedDataSource = mocked
    bookingRepository.hasMockedDataSource = mocked

    // Runs after all flags are set, so the cache clear and role reload use the new source.
    viewModelScope.launch {
        appContainer.cleanAllCachedData()
        userRepository.loadActiveVehicleRoles()
    }
}
