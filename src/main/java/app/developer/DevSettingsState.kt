/*
 * The developer settings screen renders a single state shape: one data-class variant of a sealed
 * interface carrying the token, mock and environment selection, car roles, a permissions flow,
 * mode toggles and battery status.
 */
package app.developer

import app.apiresult.ApiResult
import app.core.Environment
import com.normelio.app.crisp.data.permission.PermissionsData
import com.normelio.app.crisp.data.user.CarRoleTypes
import eu.normelio.module.vehicle.model.BatteryStatus
import kotlinx.coroutines.flow.Flow

// ═══════════════════════════════════════════════════════════
// Developer Settings State UI Model
// ═══════════════════════════════════════════════════════════

sealed interface DevSettingsState {

    /**
     * The original and mocked car role are kept apart so both can be shown; batteryStatus is
     * nullable and starts empty.
     */
    data class DevSettingsUiState(
        val isLoading: Boolean,
        val authToken: String,
        val isMocked: Boolean,
        val environment: Environment,
        val originalCarRoleType: CarRoleTypes?,
        val mockedCarRoleType: CarRoleTypes?,
        val enabledPermissionsFlow: Flow<ApiResult<PermissionsData>>,
        val isRollingMockedStatesEnabled: Boolean,
        val isDrivingUsageMode: Boolean,
        val isPakActivated: Boolean,
        val batteryStatus: BatteryStatus?
    ) : DevSettingsState
}
