/*
 * The developer settings screen gets its state from this view model, which holds one mutable state
 * seeded from repository values read once at construction. Extension functions in the same package
 * change that state and the repositories together. A vehicle-record collector started in init
 * keeps the battery field current. The mutable state is exposed to the UI as a read-only flow of
 * the mapped screen state.
 */
package app.developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiresult.ApiResult
import app.core.AppBootstrap
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.account.IAccountManager
import com.normelio.app.crisp.data.booking.IBookingRepository
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository
import eu.normelio.module.vehicle.model.VehicleRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dependencies are internal rather than private so the package's extension functions can reach
 * them.
 */
class DeveloperViewModel(
    internal val appContainer: AppContainer,
    internal val userRepository: IUserProfileRepository,
    internal val vehicleRepository: IVehicleProfileRepository,
    internal val evreZaRepository: IEvreZaRepository,
    internal val appStateRepository: IAppStateRepository,
    internal val bookingRepository: IBookingRepository,
    internal val permissionRepository: IPermissionRepository,
    internal val accountManager: IAccountManager,
) : ViewModel() {

    /**
     * Each field is a snapshot taken here, so later repository changes appear only when something
     * updates this flow. Both car role fields start from the same selected role, which is null
     * when no role is selected.
     */
    internal val uiState = MutableStateFlow(
        DeveloperViewModelState(
            isLoading = true,
            authToken = userRepository.authToken,
            isMocked = userRepository.hasMockedDataSource,
            environment = AppBootstrap.getSelectedEnvironment(),
            originalCarRoleType = appStateRepository.selectedCarRole?.carRoleType,
            mockedCarRoleType = appStateRepository.selectedCarRole?.carRoleType,
            enabledPermissionsFlow = permissionRepository.permissionPollData.enabledPermissionsFlow,
            isRollingMockedStatesEnabled = appStateRepository.isRollingMockedStatesEnabled,
            isDrivingUsageMode = vehicleRepository.isDrivingUsageMode,
            isPakActivated = false,
            batteryStatus = null,
        )
    )

    /**
     * Runs for the view model's lifetime and is cancelled with viewModelScope.
     */
    init {
        // Keeps the battery status in sync with the latest vehicle record
        viewModelScope.launch {
            // Only successful results change the state; any other result is skipped, so the
            // previous battery status stays in place.
            vehicleRepository.vehiclePollData.vehicleRecordFlow.collect { vehicleRecordData ->
                    (vehicleRecordData.vehicleRecord as? ApiResult.Success<VehicleRecord>)
                        ?.data
                        ?.let { vehicle ->
                            uiState.update { currentState ->
                                currentState.copy(batteryStatus = vehicle.battery)
                            }
                        }
            }
        }
    }

    /**
     * Mapped through toStateData. WhileSubscribed(5000) keeps the upstream active for five seconds
     * after the last subscriber leaves, so a brief configuration change does not restart it. The
     * initial value is computed right away, so new collectors get a state without waiting.
     */
    val state: StateFlow<DevSettingsState> = uiState
        .map { it.toStateData() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = uiState.value.toStateData()
        )
}
