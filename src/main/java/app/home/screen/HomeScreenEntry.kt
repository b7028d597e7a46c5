package app.home.screen

import android.os.Build
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.apiresult.ApiResult
import app.car.model.MyCarDialogParams
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The My Car route's screen: collects the view model's state and hands it to
 * CarLandingStatusScreen together with the commands the view model runs. The sheet callbacks come
 * from the nav graph; isConnected is the app's connectivity (null until known).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HomeScreen(
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    onBack: () -> Unit,
    showCustomBottomSheet: (Int, String, @Composable ColumnScope.() -> Unit) -> Unit,
    showBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit,
    hideBottomSheet: () -> Unit,
    callbackInBottomSheet: (MyCarDialogParams) -> Unit
) {
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val carStatus by viewModel.screenState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val helpAndSupport by viewModel.helpAndSupportFlow.collectAsState(ApiResult.Empty)
    val carRolesResult by viewModel.carRolesFlow.collectAsState(ApiResult.Empty)
    // A result without a value (still loading, or a null link) reaches the screen as NullValue.

    // The same Bluetooth and location permissions that the phone-as-key connection needs on each
    // Android version.
    val sdk = Build.VERSION.SDK_INT
    val basePermissions = listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE")
    val pakPermissionsState = rememberMultiplePermissionsState(
        when {
            sdk == 29 || sdk == 30 -> basePermissions + listOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
            sdk >= 31 -> basePermissions + listOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"
            )
            else -> basePermissions + listOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        }
    )
    val backgroundLocationState = rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION")

    // The location service's availability is followed while the screen is shown.
    DisposableEffect(Unit) {
        viewModel.locationServiceHelper.registerCallback()
        HomeScreenDisposable2(viewModel)
    }

    CarLandingStatusScreen(
        carStatus = carStatus,
        viewModel = viewModel,
        isConnected = isConnected,
        helpAndSupportResult = helpAndSupport.map { it },
        selectedCarRole = uiState.selectedCarRole,
        carRolesResult = carRolesResult,
        carRolesList = carRolesResult.getOrNull(),
        doorsLockSwitchState = uiState.doorsLockSwitchState,
        honkActionState = uiState.honkActionState,
        lightFlashActionState = uiState.lightFlashActionState,
        pakPermissionsState = pakPermissionsState,
        permissionsBackgroundState = backgroundLocationState,
        isBluetoothHwAvailable = uiState.isBluetoothHwAvailable,
        isBluetoothOnResult = uiState.isBluetoothOn,
        isPakActivatedResult = uiState.isPakActivated,
        isEvreZaEnabled = uiState.showActivateEvreZaBanner,
        carGuideUrlResult = uiState.carGuideUrlResult.map { it },
        isConnectedToInternet = uiState.isConnectedToInternet.map { it },
        locationProviderChangedLiveData = viewModel.locationAvailabilityLiveData,
        performDoorsLockAction = { isOn -> scope.launch { DoorsLockCommand(viewModel, isOn)() } },
        doLightFlash = { scope.launch { LightFlashCommand(viewModel)() } },
        doHonkAction = { scope.launch { HonkCommand(viewModel)() } },
        onOverlayClose = onBack,
        toShowScreenOverlay = showCustomBottomSheet,
        toShowBottomSheet = showBottomSheet,
        toHideBottomSheet = hideBottomSheet,
        onCarRoleSelect = { role -> scope.launch { OnCarRoleSelectCoroutine(role, viewModel)(this) } },
        onRetryCarsLoading = { scope.launch { RetryCarsLoadingCoroutine(viewModel)(this) } },
        establishBtConnection = { vin ->
            viewModel.evreZaRepository.prepareEstablishConnection(
                lifecycleOwner, viewModel.userProfileRepository.customerId ?: "", vin
            )
        },
        updateBluetoothHwAvailableState = { available ->
            viewModel.screenStateMutable.update { it.copy(isBluetoothHwAvailable = available) }
        },
        updateBluetoothOnState = { on ->
            viewModel.screenStateMutable.update { it.copy(isBluetoothOn = ApiResult.Success(on)) }
        },
        updateDoorsLockStatus = { result -> viewModel.updateLockSwitch(isOn = result.getOrNull()) },
        onHideEvreZaBar = {
            viewModel.screenStateMutable.update { it.copy(showActivateEvreZaBanner = false) }
        },
        refreshFirebaseDbUrls = { result -> refreshUrls(viewModel, result) },
        onConnectionChanged = { connected ->
            viewModel.screenStateMutable.update { it.copy(isConnectedToInternet = ApiResult.Success(connected)) }
        },
        onShowMyCarDialog = callbackInBottomSheet
    )
}

/** The car guide, warranty and onboarding links read from the help-and-support data. */
private fun refreshUrls(viewModel: HomeScreenViewModel, result: ApiResult<HelpAndSupport?>) {
    viewModel.screenStateMutable.update {
        it.copy(
            carGuideUrlResult = result.map { help -> HelpAndSupport.getCarGuideUrlFromWrapper(help) },
            carWarrantyUrlResult = result.map { help -> help?.let(CarWarrantyUrlMapper) },
            onboardingShareACarUrlResult = result.map { help -> help?.let(OnboardingShareACarUrlMapper) },
            onboardingTestDriveUrlResult = result.map { help -> help?.let(OnboardingTestDriveUrlMapper) }
        )
    }
}
