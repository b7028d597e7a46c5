/*
 * Holds the developer settings screen's state: the loading flag, auth token, mock and environment
 * settings, the real and mocked car roles, a flow of enabled permissions and vehicle status flags.
 * Instances are replaced through copy, as updateMockedCarRoleType does for mockedCarRoleType.
 * toStateData maps each snapshot field by field onto DevSettingsUiState.
 */
package app.developer

import com.normelio.app.crisp.data.permission.PermissionsData
import com.normelio.app.crisp.data.user.CarRoleTypes
import eu.normelio.module.vehicle.model.BatteryStatus
import app.apiresult.ApiResult
import app.core.Environment2
import kotlinx.coroutines.flow.Flow

data class DeveloperViewModelState(
    val isLoading: Boolean,
    val authToken: String,
    val isMocked: Boolean,
    val environment: Environment2,
    val originalCarRoleType: CarRoleTypes?,
    val mockedCarRoleType: CarRoleTypes?,
    val enabledPermissionsFlow: Flow<ApiResult<PermissionsData>>,
    val isRollingMockedStatesEnabled: Boolean,
    val isDrivingUsageMode: Boolean,
    val isPakActivated: Boolean,
    val batteryStatus: BatteryStatus?
) {
    /**
     * Copies every field into the screen's DevSettingsUiState. A field added here must also be
     * passed on here, or DevSettingsUiState will not carry it.
     */
    fun toStateData(): DevSettingsState.DevSettingsUiState {
        return DevSettingsState.DevSettingsUiState(
            isLoading = isLoading,
            authToken = authToken,
            isMocked = isMocked,
            environment = environment,
            originalCarRoleType = originalCarRoleType,
            mockedCarRoleType = mockedCarRoleType,
            enabledPermissionsFlow = enabledPermissionsFlow,
            isRollingMockedStatesEnabled = isRollingMockedStatesEnabled,
            isDrivingUsageMode = isDrivingUsageMode,
            isPakActivated = isPakActivated,
            batteryStatus = batteryStatus
        )
    }
}
