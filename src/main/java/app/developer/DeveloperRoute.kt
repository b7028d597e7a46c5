/*
 * Connects DeveloperViewModel to DeveloperSettingsScreen. It collects the view model's state,
 * switches off rolling mocked states once when the screen first composes, and passes the screen
 * one callback per setting. Synchronous toggles write straight into uiState. Work that suspends is
 * launched in viewModelScope, so it keeps running after this composable leaves composition.
 */
package app.developer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import app.core.AppBootstrap
import kotlinx.coroutines.launch
import logging.Logger2

@Composable
fun DeveloperRoute(
    viewModel: DeveloperViewModel,
    popBackStack: () -> Unit
) {
    val state = viewModel.state.collectAsState()

    // Keyed on Unit, so this runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val appStateRepository = viewModel.appStateRepository
        val isRolling = appStateRepository.isRollingMockedStatesEnabled
        if (isRolling) {
            viewModel.userRepository.setRollingMockedStatesFlag(false)
            viewModel.vehicleRepository.setRollingMockedStatesFlag(false)
            viewModel.evreZaRepository.setRollingMockedStatesFlag(false)
            viewModel.bookingRepository.setRollingMockedStatesFlag(false)
        }
    }

    // Throws if the state is any other DevSettingsState.
    val uiState = state.value as DevSettingsState.DevSettingsUiState

    DeveloperSettingsScreen.renderSettingsScreen(
        uiState,
        popBackStack,
        { token ->
            Logger2.instance.log("Clipboard text to paste as AuthToken")
            // An empty token leaves the stored token unchanged.
            if (token.length > 0) {
                var current: DeveloperViewModelState
                // compareAndSet retries until no other update has replaced the value between the
                // read and the write, so concurrent changes to other fields are kept.
                do {
                    current = viewModel.uiState.value
                } while (!viewModel.uiState.compareAndSet(current, current.copy(authToken = token)))
            }
        },
        { env ->
            val selectedEnv = AppBootstrap.getSelectedEnvironment()
            // A switch only happens when the environment differs. The new environment is written
            // into uiState and the user is signed out before the environment update is launched.
            if (selectedEnv != env) {
                Logger2.instance.log("carRoles Login environment -> " + env.name + " with logout.")
                var current: DeveloperViewModelState
                do {
                    current = viewModel.uiState.value
                } while (!viewModel.uiState.compareAndSet(current, current.copy(environment = env)))
                viewModel.accountManager.signOut()
                viewModel.viewModelScope.launch {
                    updateCevtEnvironment(env)
                }
            } else {
                Logger2.instance.log("carRoles Login environment -> " + env.name + " with logout")
            }
        },
        { carRoleType ->
            viewModel.viewModelScope.launch {
                updateMockedCarRoleType(carRoleType, viewModel)
            }
        },
        { permission ->
            viewModel.viewModelScope.launch {
                viewModel.toggleEnabledPermission(permission)
            }
        },
        { isMocked ->
            viewModel.viewModelScope.launch {
                viewModel.setRepositoriesMocked(isMocked)
            }
        },
        {
            viewModel.viewModelScope.launch {
                viewModel.cleanCachedData()
            }
        },
        {
            val appStateRepository = viewModel.appStateRepository
            // Flips the repository flag and mirrors the new value into uiState, so the screen and
            // the repository agree.
            val isEnabled = !appStateRepository.isRollingMockedStatesEnabled
            appStateRepository.isRollingMockedStatesEnabled = isEnabled
            var current: DeveloperViewModelState
            do {
                current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(current, current.copy(isRollingMockedStatesEnabled = isEnabled)))
        },
        {
            viewModel.viewModelScope.launch {
                viewModel.toggleDrivingUsageMode()
            }
        },
        {
            // The new value is computed once from the state read here. The loop then writes that
            // fixed value, whatever it finds at write time.
            val isPakActivated = !viewModel.uiState.value.isPakActivated
            var current: DeveloperViewModelState
            do {
                current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(current, current.copy(isPakActivated = isPakActivated)))
        }
    )
}
