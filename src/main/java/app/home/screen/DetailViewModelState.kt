/*
 * Holds the detail screen's state as one immutable value and turns it into the CarStatusUiState
 * the UI reads. Updates produce new copies through the data class's `copy`. Values that arrive
 * asynchronously start as `ApiResult.NullValue` until a result is stored.
 */
package app.home.screen

import app.apiresult.ApiResult
import app.home.EvreZaState2
import app.vehicle.BatteryCarStatus
import app.vehicle.FuelCarStatus
import app.webview2.LargeSwitchState
import com.normelio.app.crisp.data.user.CarRole

/**
 * Most flags start false and lists start empty. `isBluetoothHwAvailable` and
 * `showActivateEvreZaBanner` are the exceptions and start true.
 */
data class DetailViewModelState(
    val isLoading: Boolean = false,
    val appSelectedVin: String? = null,
    val selectedCarRole: CarRole? = null,
    val userVins: List<String> = emptyList(),
    val isBluetoothHwAvailable: Boolean = true,
    val isBluetoothOn: ApiResult<Boolean> = ApiResult.NullValue,
    val isPakActivated: ApiResult<Boolean> = ApiResult.NullValue,
    val showActivateEvreZaBanner: Boolean = true,
    val batteryState: BatteryCarStatus? = null,
    val fuelState: FuelCarStatus? = null,
    val doorsLockSwitchState: LargeSwitchState = LargeSwitchState(),
    val lightFlashActionState: EvreZaState2 = EvreZaState2.Idle,
    val honkActionState: EvreZaState2 = EvreZaState2.Idle,
    val carGuideUrlResult: ApiResult<String> = ApiResult.NullValue,
    val carWarrantyUrlResult: ApiResult<String> = ApiResult.NullValue,
    val onboardingShareACarUrlResult: ApiResult<String> = ApiResult.NullValue,
    val onboardingTestDriveUrlResult: ApiResult<String> = ApiResult.NullValue,
    val isConnectedToInternet: ApiResult<Boolean> = ApiResult.NullValue,
    val carRoles: List<CarRole> = emptyList(),
    val refreshError: Boolean = false,
    val isCarRoleSelected: Boolean = false
) {

    /**
     * Copies 16 of the 21 fields by name. It leaves out batteryState, fuelState, carRoles,
     * refreshError and isCarRoleSelected, so changes to those five never reach the returned
     * CarStatusUiState through this method.
     */
    fun toState(): CarStatusUiState {
        return CarStatusUiState(
            isLoading = isLoading,
            selectedCarRole = selectedCarRole,
            appSelectedVin = appSelectedVin,
            userVins = userVins,
            isBluetoothHwAvailable = isBluetoothHwAvailable,
            isBluetoothOn = isBluetoothOn,
            isPakActivated = isPakActivated,
            showActivateEvreZaBanner = showActivateEvreZaBanner,
            doorsLockSwitchState = doorsLockSwitchState,
            lightFlashActionState = lightFlashActionState,
            honkActionState = honkActionState,
            carGuideUrlResult = carGuideUrlResult,
            carWarrantyUrlResult = carWarrantyUrlResult,
            onboardingShareACarUrlResult = onboardingShareACarUrlResult,
            onboardingTestDriveUrlResult = onboardingTestDriveUrlResult,
            isConnectedToInternet = isConnectedToInternet
        )
    }
}
