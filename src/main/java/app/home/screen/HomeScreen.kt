package app.home.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.apiresult.ApiResult
import app.car.model.MyCarDialogParams
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home route's screen: the car status page of [CarLandingStatusScreen], its commands run on
 * this composition's scope through the view model (lock, flash, honk, car role, retry), and the
 * states that the page reports (Bluetooth hardware and switch, lock status, help and support links,
 * connection) written into the view model's screen state.
 */
@Composable
fun HomeScreen(
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    onBack: () -> Unit,
    showCustomBottomSheet: (Int, String, @Composable ColumnScope.() -> Unit) -> Unit,
    showBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit,
    hideBottomSheet: () -> Unit,
    callbackInBottomSheet: (MyCarDialogParams) -> Unit,
) {
    val carStatus by viewModel.screenState.collectAsState()
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The location availability that the banners read is followed while the home screen shows.
    DisposableEffect(viewModel) {
        viewModel.locationServiceHelper.registerCallback()
        HomeScreenDisposable2(viewModel)
    }

    CarLandingStatusScreen(
        viewModel = viewModel,
        carStatus = carStatus,
        hasCarRoles = isConnected,
        performDoorsLockAction = { isOn -> scope.launch { DoorsLockCommand(viewModel, isOn)() } },
        doLightFlash = { scope.launch { LightFlashCommand(viewModel)() } },
        doHonkAction = { scope.launch { HonkCommand(viewModel)() } },
        onOverlayClose = onBack,
        toShowScreenOverlay = { titleRes, url, content -> showCustomBottomSheet(titleRes, url ?: "", content) },
        toShowBottomSheet = showBottomSheet,
        toHideBottomSheet = hideBottomSheet,
        onCarRoleSelect = { role -> scope.launch { OnCarRoleSelectCoroutine(role, viewModel)(this) } },
        onRetryCarsLoading = { scope.launch { RetryCarsLoadingCoroutine(viewModel)(this) } },
        establishBtConnection = { vin ->
            viewModel.evreZaRepository.prepareEstablishConnection(
                lifecycleOwner, viewModel.userProfileRepository.customerId, vin
            )
            scope.launch { viewModel.updatePhoneAsKeyActivated() }
        },
        updateBluetoothHwAvailableState = { available ->
            viewModel.screenStateMutable.update { it.copy(isBluetoothHwAvailable = available) }
        },
        updateBluetoothOnState = { isOn ->
            viewModel.screenStateMutable.update { it.copy(isBluetoothOn = ApiResult.Success(isOn)) }
        },
        // The cloud's lock status (true: locked) sets the switch, which is on while unlocked.
        updateDoorsLockStatus = { result ->
            result.getOrNull()?.let { locked -> viewModel.updateLockSwitch(isLoading = false, isOn = !locked) }
        },
        refreshFirebaseDbUrls = { result ->
            viewModel.screenStateMutable.update {
                it.copy(
                    carGuideUrlResult = result.map { help -> HelpAndSupport.getCarGuideUrlFromWrapper(help) },
                    carWarrantyUrlResult = result.map { help -> help?.let(CarWarrantyUrlMapper) },
                    onboardingShareACarUrlResult = result.map { help -> help?.let(OnboardingShareACarUrlMapper) },
                    onboardingTestDriveUrlResult = result.map { help -> help?.let(OnboardingTestDriveUrlMapper) }
                )
            }
        },
        onConnectionChanged = { connected ->
            viewModel.screenStateMutable.update { it.copy(isConnectedToInternet = ApiResult.Success(connected)) }
        },
        onShowMyCarDialog = callbackInBottomSheet
    )
}
