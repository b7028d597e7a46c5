package app.home.screen

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.apiresult.ApiResult
import app.bluetooth.BtConnectionStatus
import app.car.model.MyCarDialogParams
import app.components.BannerType
import app.components.BluetoothBannerState
import app.components.ComponentFactory
import app.components.PowerSourceState
import app.logging.AppLog
import app.theme.AlertColor
import app.theme.appTypography
import app.theme.subtitleStyle
import app.ui.HomeDivider
import app.vehicle.CarStatus
import app.vehicle.DataState
import app.vehicle.LidStatus
import vehicle.VehicleStatus2
import app.vehicle.WindowStatus
import app.webview2.BannerVisibility
import app.webview2.InfoBanner
import app.webview2.LargeSwitchState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.common.navigation.NavRoute
import java.util.Locale

// Scrollable car status page of the home screen: status banners, the car card, remote
// controls, power source cards and the info rows.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CarLandingStatusScreen(
    carStatus: CarStatus,
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    helpAndSupportResult: ApiResult<HelpAndSupport>,
    selectedCarRole: CarRole?,
    carRolesResult: ApiResult<out List<CarRole>>,
    carRolesList: List<CarRole>?,
    doorsLockSwitchState: LargeSwitchState,
    honkActionState: ComponentFactory,
    lightFlashActionState: ComponentFactory,
    pakPermissionsState: MultiplePermissionsState,
    permissionsBackgroundState: PermissionState,
    isBluetoothHwAvailable: Boolean,
    isBluetoothOnResult: ApiResult<Boolean>,
    isPakActivatedResult: ApiResult<Boolean>,
    isEvreZaEnabled: Boolean,
    carGuideUrlResult: ApiResult<String>,
    isConnectedToInternet: ApiResult<Boolean>,
    locationProviderChangedLiveData: LiveData<Boolean>,
    performDoorsLockAction: Function1<Boolean, Unit>,
    doLightFlash: Function0<Unit>,
    doHonkAction: Function0<Unit>,
    onOverlayClose: Function0<Unit>,
    toShowScreenOverlay: Function3<Int, String, @Composable ColumnScope.() -> Unit, Unit>,
    toShowBottomSheet: Function1<@Composable ColumnScope.() -> Unit, Unit>,
    toHideBottomSheet: Function0<Unit>,
    onCarRoleSelect: Function1<CarRole, Unit>,
    onRetryCarsLoading: Function0<Unit>,
    establishBtConnection: Function1<String, Unit>,
    updateBluetoothHwAvailableState: Function1<Boolean, Unit>,
    updateBluetoothOnState: Function1<Boolean, Unit>,
    updateDoorsLockStatus: Function1<ApiResult<Boolean>, Unit>,
    onHideEvreZaBar: Function0<Unit>,
    refreshFirebaseDbUrls: Function1<ApiResult<HelpAndSupport>, Unit>,
    onConnectionChanged: Function1<Boolean, Unit>,
    onShowMyCarDialog: Function1<MyCarDialogParams, Unit>
) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Local copy of carStatus.isBlocked, seeded on first composition; the effect below copies
        // each later value in after the composition that saw it.
        var isBlocked by remember { mutableStateOf(carStatus.isBlocked) }
        LaunchedEffect(carStatus.isBlocked) {
            isBlocked = carStatus.isBlocked
        }

        // Reruns whenever isConnected or helpAndSupportResult changes. A null isConnected returns
        // early, so neither callback fires until a value is known.
        LaunchedEffect(isConnected, helpAndSupportResult) {
            val connectedState = isConnected ?: return@LaunchedEffect
            AppLog.d(
                "WEB network changed isConnected=$isConnectedToInternet -> internet=" +
                    (if (connectedState) "" else "NOT ") + "AVAILABLE"
            )
            onConnectionChanged(connectedState)
            // Only a connected state refreshes the URLs. A disconnected state is still reported
            // through onConnectionChanged.
            if (connectedState) {
                AppLog.d("WEB refreshFirebaseDbUrls carGuide=$carGuideUrlResult")
                refreshFirebaseDbUrls(helpAndSupportResult)
            }
        }

        val context = LocalContext.current
        val btAdapterState = remember { mutableStateOf(null as BluetoothAdapter?) }
        // Keyed on Unit, so the adapter is looked up once each time this enters composition.
        // Hardware counts as available exactly when an adapter was returned.
        DisposableEffect(Unit) {
            val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
            val defaultAdapter = bluetoothManager.adapter
            btAdapterState.value = defaultAdapter
            updateBluetoothHwAvailableState(btAdapterState.value != null)
            onDispose {
                btAdapterState.value = null
            }
        }

        // Declared after the effect above, so it relies on the adapter having been stored first.
        // It reads the enabled flag once, and with no adapter it reports off.
        LaunchedEffect(Unit) {
            updateBluetoothOnState(btAdapterState.value?.isEnabled == true)
        }

        // A loading or failed result counts as Bluetooth off.
        val isBluetoothOn = isBluetoothOnResult.getOrNull() ?: false
        val btConnectionStatus by viewModel.btConnectionStatus.collectAsState(BtConnectionStatus.DISCONNECTED)

        HomeScreen(
            viewModel,
            btConnectionStatus,
            selectedCarRole,
            carRolesResult,
            carRolesList,
            pakPermissionsState,
            permissionsBackgroundState,
            isBluetoothHwAvailable,
            locationProviderChangedLiveData,
            isBluetoothOnResult,
            isPakActivatedResult,
            onOverlayClose,
            toShowScreenOverlay,
            toShowBottomSheet,
            toHideBottomSheet,
            onCarRoleSelect,
            onRetryCarsLoading,
            establishBtConnection,
            carStatus.attributes
        )

        BannerVisibility(visible = isBlocked) {
            InfoBanner(message = BannerType.CAR_BLOCKED.message, backgroundColor = AlertColor)
        }

        // A loading or failed result counts as not activated.
        val isPakActivated = isPakActivatedResult.getOrNull() ?: false
        val vin = selectedCarRole?.vin
        val ignoredRationale = viewModel.dataRepository.appStorageRepository.getIgnoredRationale(vin)
        // Both results must be Success, so the banner stays hidden while either is loading or has
        // failed. It is also hidden once the rationale was ignored for this vin.
        val showActivateBanner = isEvreZaEnabled &&
            isBluetoothOnResult is ApiResult.Success &&
            !isPakActivated &&
            isPakActivatedResult is ApiResult.Success &&
            !ignoredRationale

        // A blocked car hides this banner and every Bluetooth banner below.
        BannerVisibility(visible = showActivateBanner && !isBlocked) {
            AppLog.d("PAK isPak=$isPakActivated SHOW DK Activate banner=$showActivateBanner")
            showEvreZaBanner(isBlocked, onHideEvreZaBar)
        }

        // Shown only with Bluetooth hardware present and PAK already activated.
        val showBluetoothOffBanner = isBluetoothHwAvailable && !isBluetoothOn && isPakActivated
        BannerVisibility(visible = showBluetoothOffBanner && !isBlocked) {
            InfoBanner(message = BannerType.BLUETOOTH_OFF.message, backgroundColor = AlertColor)
        }

        val isLocationProviderEnabled by locationProviderChangedLiveData.observeAsState(true)
        val permissionsGranted = pakPermissionsState.allPermissionsGranted &&
            permissionsBackgroundState.status.isGranted
        val bannerState = BluetoothBannerState.from(
            btConnectionStatus,
            isBluetoothHwAvailable,
            permissionsGranted,
            isBluetoothOn,
            isLocationProviderEnabled
        )
        // True only when PAK is activated and the banner state is PakError.
        val isBluetoothError = isPakActivated &&
            bannerState != BluetoothBannerState.HardwareOrPermissionsError &&
            bannerState == BluetoothBannerState.PakError

        BannerVisibility(visible = isBluetoothError && !isBlocked) {
            AppLog.d(
                "PAK carRoles ShowBtConnErrorBanner=$isBluetoothError btOn=$isBluetoothOn " +
                    "isPak=$isPakActivated result=$btConnectionStatus"
            )
            InfoBanner(message = BannerType.BLUETOOTH_CONNECTION_ERROR.message, backgroundColor = AlertColor)
        }

        // Keeps a 16 dp gap when none of the banners above is visible.
        BannerVisibility(visible = !isBlocked && !showBluetoothOffBanner && !isBluetoothError && !showActivateBanner) {
            Spacer(Modifier.height(16.dp))
        }

        val ownerName = remember { mutableStateOf("") }
        // Keyed on Unit, so the name is loaded once with the selectedCarRole of that moment. A
        // later role change does not reload it.
        LaunchedEffect(Unit) {
            ownerName.value = viewModel.getCarOwnerName(selectedCarRole)
        }
        // An empty name leaves the title out entirely.
        if (ownerName.value.isNotEmpty()) {
            // Lowercased with Locale.ROOT so the result does not depend on the device locale. The
            // title reads as the owner name, then "'s ", then this string.
            val carTitle = stringResource(R.string.mycar_car_title).lowercase(Locale.ROOT)
            Text(
                text = ownerName.value + "'s " + carTitle,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = subtitleStyle(appTypography())
            )
        }

        CarRoleCard(isBlocked, carStatus, selectedCarRole)

        Spacer(Modifier.height(24.dp))

        val permissionControl = viewModel.permissionControlData
        PermissionsDisabledBanner(permissionControl.flowPermissionDisabledReason, isBlocked)

        // Forwards every new doorsLockStatus to the caller.
        LaunchedEffect(carStatus.doorsLockStatus) {
            updateDoorsLockStatus(carStatus.doorsLockStatus)
        }

        // Both default to false until the flows emit, so the controls start without these
        // permissions.
        val canDoorLockAndUnlock by permissionControl.flowCanDoorLockAndUnlock.collectAsState(false)
        val canHonkAndFlash by permissionControl.flowCanHonkAndFlash.collectAsState(false)

        doorsAndHonkControls(
            doorsLockSwitchState,
            doLightFlash,
            doHonkAction,
            performDoorsLockAction,
            if (isBlocked) ComponentFactory.Blocked else honkActionState,
            if (isBlocked) ComponentFactory.Blocked else lightFlashActionState,
            canDoorLockAndUnlock,
            canHonkAndFlash,
            btConnectionStatus == BtConnectionStatus.CONNECTED
        )

        Spacer(Modifier.height(24.dp))

        val btVehicleStatus by viewModel.btVehicleStatus.collectAsState(VehicleStatus2())

        // Over a live Bluetooth connection the vehicle's own door, window and hood data is used.
        val showOpenDoorSheet = when {
            // Without lock/unlock permission the sheet never shows, even if something is open.
            !canDoorLockAndUnlock -> false
            // Bluetooth data is used only while connected and with a known dataState. Any window
            // or sunroof not CLOSED_FULL and not UNKNOWN counts as open. Otherwise the cloud flag
            // carStatus.somethingIsOpen decides.
            btConnectionStatus == BtConnectionStatus.CONNECTED &&
                btVehicleStatus.dataState != DataState.UNKNOWN &&
                (
                    listOf<Enum<*>>(
                        btVehicleStatus.frontLeftDoor,
                        btVehicleStatus.frontRightDoor,
                        btVehicleStatus.rearLeftDoor,
                        btVehicleStatus.rearRightDoor,
                        btVehicleStatus.tailgate
                    ).map { it.ordinal }.any { it == 1 } ||
                        listOf(
                            btVehicleStatus.frontLeftWindow,
                            btVehicleStatus.frontRightWindow,
                            btVehicleStatus.rearLeftWindow,
                            btVehicleStatus.rearRightWindow,
                            btVehicleStatus.sunroof
                        ).any { it != WindowStatus.CLOSED_FULL && it != WindowStatus.UNKNOWN } ||
                        btVehicleStatus.hood == LidStatus.OPEN
                    ) -> true
            else -> carStatus.somethingIsOpen
        }

        BannerVisibility(visible = showOpenDoorSheet) {
            AppLog.d("PAK screen somethingIsOpen=${carStatus.somethingIsOpen} btConnStatus=$btConnectionStatus")
            showOpenDoorSheet(toShowBottomSheet, toHideBottomSheet)
        }

        var showPowerSource by remember { mutableStateOf(false) }
        // Reassigned on every composition, so it always equals "not blocked and electric".
        showPowerSource = !isBlocked && carStatus.isElectric

        // Defaults to true, so details show until the flow says otherwise.
        val canShowPowerSourceDetails by permissionControl.flowCanShowPowerSourceDetails.collectAsState(true)

        val fuelStatus = carStatus.fuelStatus
        val fuelRange = fuelStatus.range
        // Checked in order: permission-disabled text (only when not blocked), "-" for a null
        // range, the unknown text when unavailable, then the range. A blocked car without the
        // permission falls through to the range checks.
        val fuelText = if (!isBlocked && !canShowPowerSourceDetails) {
            stringResource(R.string.home_power_source_item_disabled_title)
        } else if (fuelRange == null) {
            "-"
        } else if (fuelStatus.isUnavailable) {
            stringResource(R.string.fuel_status_unknown)
        } else {
            stringResource(R.string.fuel_range_value, fuelRange)
        }
        val fuelState = fuelStatus.state
        MyCarCard(
            NavRoute.MyCar.Fuel,
            fuelStatus.level,
            fuelText,
            fuelIndicatorColor(fuelState),
            fuelBackgroundColor(fuelState),
            fuelTextColor(fuelState),
            if (fuelStatus.isUnavailable) R.drawable.ic_close_24px else null,
            if (fuelStatus.isUnavailable) AlertColor else null,
            isBlocked,
            canShowPowerSourceDetails,
            isExpanded = showPowerSource
        ) {
            viewModel.navigateToMyCar(NavRoute.MyCar.Fuel)
        }

        // The divider appears only together with the battery card.
        if (showPowerSource) {
            HomeDivider()
        }

        // Enters by sliding down from above its own height while expanding from the top, starting
        // at 30% opacity.
        AnimatedVisibility(
            visible = showPowerSource,
            enter = slideInVertically(initialOffsetY = { -it }) +
                expandVertically(expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() + shrinkVertically() + fadeOut()
        ) {
            val batteryStatus = carStatus.batteryStatus
            val statusTextRes = batteryStatus.statusTextRes
            // Checked in order: permission-disabled text (only when not blocked), the status text,
            // "-" when blocked, then the range. A null range shows as 0.
            val batteryText = if (!isBlocked && !canShowPowerSourceDetails) {
                stringResource(R.string.home_power_source_item_disabled_title)
            } else if (statusTextRes != null) {
                stringResource(statusTextRes)
            } else if (isBlocked) {
                "-"
            } else {
                stringResource(R.string.battery_range_value, batteryStatus.range ?: 0)
            }
            val batteryState = batteryStatus.state
            // A state-specific icon wins. Otherwise the close icon appears only when the battery
            // is unavailable.
            val batteryIcon = batteryIconRes(batteryState)
                ?: if (batteryStatus.isUnavailable) R.drawable.ic_close_24px else null
            // Falls back to the theme's primary colour when the state has no tint.
            val batteryTint = batteryIconTint(batteryState) ?: MaterialTheme.colors.primary
            MyCarCard(
                NavRoute.MyCar.Battery,
                batteryStatus.level,
                batteryText,
                batteryIndicatorColor(batteryState),
                batteryBackgroundColor(batteryState),
                batteryTextColor(batteryState),
                batteryIcon,
                batteryTint,
                isBlocked,
                canShowPowerSourceDetails,
                batteryState == PowerSourceState.Charging,
                true,
                showPowerSource
            ) {
                viewModel.navigateToMyCar(NavRoute.MyCar.Battery)
            }
        }

        Spacer(Modifier.height(24.dp))

        showClimateAndLocationCards(
            carStatus,
            permissionControl.flowCanActivateClimateControl,
            permissionControl.flowCanViewVehicleLocation,
            context
        )

        Spacer(Modifier.height(24.dp))

        showSectionTitle(R.string.home_info_header_title)

        val internetState = remember { mutableStateOf(isConnectedToInternet) }
        LaunchedEffect(isConnectedToInternet) {
            internetState.value = isConnectedToInternet
        }

        showActionRow(R.string.home_info_car_title, R.drawable.ic_info_new, true, false) {
            viewModel.navigateToMyCar(NavRoute.MyCar.About)
        }

        HomeDivider()

        showActionRow(R.string.home_car_guide_title, R.drawable.ic_book_open_left, false, true) {
            onShowMyCarDialog(
                MyCarDialogParams(carGuideUrlResult.getOrNull() ?: "", R.string.home_car_guide_title)
            )
        }

        Spacer(Modifier.height(24.dp))
    }
}
