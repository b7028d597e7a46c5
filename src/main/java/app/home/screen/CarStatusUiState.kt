package app.home.screen

import app.apiresult.ApiResult
import app.home.EvreZaState2
import app.webview2.LargeSwitchState
import com.normelio.app.crisp.data.user.CarRole

/**
 * Fields wrapped in ApiResult carry loading and failure as well as a value.
 */
data class CarStatusUiState(
    val isLoading: Boolean,
    val selectedCarRole: CarRole?,
    val appSelectedVin: String?,
    val userVins: List<String?>,
    val isBluetoothHwAvailable: Boolean,
    val isBluetoothOn: ApiResult<Boolean>,
    val isPakActivated: ApiResult<Boolean>,
    val showActivateEvreZaBanner: Boolean,
    val doorsLockSwitchState: LargeSwitchState,
    val lightFlashActionState: EvreZaState2,
    val honkActionState: EvreZaState2,
    val carGuideUrlResult: ApiResult<String>,
    val carWarrantyUrlResult: ApiResult<String>,
    val onboardingShareACarUrlResult: ApiResult<String>,
    val onboardingTestDriveUrlResult: ApiResult<String>,
    val isConnectedToInternet: ApiResult<Boolean>
)
