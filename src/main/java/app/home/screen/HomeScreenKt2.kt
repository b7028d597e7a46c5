/*
 * Composes the home tab for a signed-in user. The first CarLandingStatusScreen overload works out
 * the permission set for the running Android version and requests it once the account is
 * connected. It also keeps the selected car role in step with the loaded roles, then shows either
 * the car status page or NonCarHolderScreen. The second overload lays out that status page in one
 * scrolling column. It derives every banner, the header Bluetooth indicator, the lock, honk and
 * flash controls, the fuel and battery cards and the info rows from CarStatus, the view model's
 * flows and the permission states. HomeScreen and the banner logic each call
 * ConnectionState.resolve with the same five inputs, so the header indicator and the connection
 * error banner are computed from one picture. State is mostly hoisted: these composables read
 * values and report back through callback parameters, apart from a few remembered local copies
 * that LaunchedEffect keeps in sync.
 */
package app.home.screen

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.apiresult.ApiResult
import vehicle.key.ConnectionState as BtConnectionStatus
import app.car.model.MyCarDialogParams
import app.apiresult.ApiResult as ResultState
import app.home.HomeBannerState as BannerType
import app.home.BatteryState
import app.drawer.BulletList
import vehicle.key.ConnectionState as BluetoothLeConnectionState
import app.home.ConnectionState
import app.home.EvreZaState2
import loading.LoadingIndicator
import logging.Logger as AppLog
import theme.ErrorIconTint as AlertColor
import app.theme.createTypography as appTypography
import app.theme.getSubtitleStyle as subtitleStyle
import app.home.screen.Divider as HomeDivider
import app.drawer.ActionButton
import app.home.screen.Divider as RowSeparator
import app.drawer.SecondaryButton
import app.ui.theme.AppTypography
import app.ui.theme.BannerBackground
import app.ui.theme.ColorPalette
import app.vehicle.CarStatus
import vehicle.HoodStatus
import vehicle.WindowState
import app.webview2.InfoMessageBar as BannerVisibility
import app.webview2.InfoBanner
import app.webview2.InfoMessageBar
import app.webview2.LargeSwitchState
import slider.LockSlider
import components.PrimaryButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.normelio.app.crisp.data.account.impl.AccountState
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.permission.PermissionsDisabledReason
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.design.compositions.carcard.CarCard
import eu.normelio.module.design.compositions.carcard.CarCardType
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.util.getActivity
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.lynkrouting.LynkRoutingMapActivity
import eu.normelio.module.myvehicle.myCar
import app.webview2.Pill
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import logging.Logger
import app.apiresult.ApiResult as Resource
import logging.Logger as AppLogger
import theme.CardBackground
import theme.SecondaryGray
import theme.cardTitle
import theme.cardValue
import theme.subtitle
import vehicle.VehicleStatus2
import vehicle.status.VehicleState

/**
 * Round 32dp Bluetooth key indicator shown in the header row. Its background colour, icon tint and
 * icon are each chosen from the resolved ConnectionState and from whether the key is activated. A
 * tap either opens permission content through the content callback or starts one of two key
 * activities. In HomeScreen's call, content is the bottom-sheet opener and onGranted is the
 * sheet-hide callback.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BluetoothKeyStatus(
    status: ConnectionState,
    isPakActivatedResult: ApiResult<Boolean>,
    permissionState: MultiplePermissionsState,
    permissionsState: PermissionState,
    content: (@Composable ColumnScope.() -> Unit) -> Unit,
    onGranted: () -> Unit
) {
    // Runs on every recomposition, so this line is logged each time any parameter or animated
    // colour changes.
    Logger.info("Pak BT indicator $status isPakActivatedResult=$isPakActivatedResult")
    val context = LocalContext.current
    val shape = CircleShape
    val isError = status == ConnectionState.HardwareOrPermissionsError
    // Despite its name, this is true only when the activation result holds true and the status is
    // also HardwareOrPermissionsError. For example, an activated key while Connected gives false
    // here, and the indicator takes the non-error branches below.
    val isPakActivated = isPakActivatedResult.getOrNull() == true && isError
    // Priority is Connected first, then activated-with-error, then the neutral colour. A connected
    // key is therefore never shown in the error colour. tween() animates each change between the
    // three targets.
    val indicatorColor by animateColorAsState(
        targetValue = when {
            status == ConnectionState.Connected -> ColorPalette.Color05
            isPakActivated -> ColorPalette.Color18
            else -> ColorPalette.Color23
        }, animationSpec = tween(), label = ""
    )
    // The indicator is clickable unless the activation result is still NullValue. The hardware or
    // permission error state keeps it clickable even then, so the user can reach the permission
    // content before the result loads.
    val enabled = isPakActivatedResult !is ApiResult.NullValue || isError
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(indicatorColor, shape)
            .clip(shape)
            .clickable(enabled = enabled) {
                // Activated with an error opens the permission gate in a sheet. Every other case
                // launches a key activity instead.
                if (isPakActivated) {
                    // Activated key with a hardware or permission problem: show the permission content
                    content {
                        // The gate object is built inside the composable lambda handed to content,
                        // so a new instance is created each time that sheet content is composed.
                        with(PermissionGateContent(
                            permissionState = permissionState,
                            permissionsState = permissionsState,
                            onGranted = onGranted
                        )) { invoke() }
                    }
                } else {
                    // A true result without an error opens the key activity directly. A false
                    // result, or a result that has no value yet, starts the add-key launch intent
                    // instead.
                    val isActivated = isPakActivatedResult.getOrNull() == true
                    if (isActivated) {
                        val intent = Intent(
                            context,
                            evreZaDependency.evreZaActivity
                        )
                        context.startActivity(intent)
                    } else {
                        context.startActivity(
                            evreZaDependency.getEvreZaActivityIntentWithAddKeyLaunch()
                        )
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Unavailable wins over every other case, so an activated key with an error still gets the
        // grey tint when the status is Unavailable. The icon drawable below uses its own priority,
        // with Connected first.
        val iconColor by animateColorAsState(
            targetValue = when {
                status == ConnectionState.Unavailable -> ColorPalette.Color27
                isPakActivated -> ColorPalette.Color20
                else -> MaterialTheme.colorScheme.primary
            }, animationSpec = tween(), label = ""
        )
        Icon(
            painter = painterResource(
                id = when {
                    // Connected shows the plain Bluetooth icon, activated-with-error shows the
                    // error icon, and every other state shows the disabled icon.
                    status == ConnectionState.Connected -> R.drawable.ic_bluetooth
                    isPakActivated -> R.drawable.ic_bt_error
                    else -> R.drawable.ic_bluetooth_disabled
                }
            ),
            contentDescription = null,
            tint = iconColor
        )
    }
}

/**
 * Tappable row with an icon, a title, an optional subtitle and a trailing arrow, drawn on a grey
 * rounded background. topSpacing and bottomSpacing set the corner radius of the top and bottom
 * corners. Two rows with topSpacing on the first and bottomSpacing on the second form one block
 * with rounded outer corners, as ClimateAndLocationCards does. When enabled is false, the row
 * ignores taps, greys its icon and texts and drops the arrow.
 */
@Composable
fun EvreZaOptionRow(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    topSpacing: Boolean = false,
    bottomSpacing: Boolean = false,
    onClick: () -> Unit
) {
    // Each flag gives 8dp when set and 0dp otherwise. For example, topSpacing = true and
    // bottomSpacing = false gives RoundedCornerShape(8, 8, 0, 0).
    val topPadding = if (topSpacing) 8f else 0f
    val bottomPadding = if (bottomSpacing) 8f else 0f
    val verticalAlignment = Alignment.CenterVertically
    // The outer horizontal padding comes before the background, so the grey shape is inset 16dp
    // from the screen edges. The clickable follows the background, so the whole grey area reacts
    // to taps. The last padding insets the content within it.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(
                ColorPalette.Color23,
                RoundedCornerShape(topPadding.dp, topPadding.dp, bottomPadding.dp, bottomPadding.dp)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .padding(16.dp),
        verticalAlignment = verticalAlignment
    ) {
        // The icon is loaded as a vector resource, so iconRes must point to a vector drawable.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            tint = if (enabled) MaterialTheme.colorScheme.primary else ColorPalette.Color27,
        )
        Spacer(Modifier.width(16.dp))
        Column {
            Text(
                text = title,
                color = when {
                    enabled -> MaterialTheme.colorScheme.primary
                    else -> ColorPalette.Color27
                },
                style = AppTypography.getBodyStyle(AppTypography.typography())
            )
            // With an empty subtitle only the title is shown. ClimateAndLocationCards always
            // passes a non-empty subtitle string.
            if (subtitle.isNotEmpty()) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = subtitle,
                    color = when {
                        enabled -> ColorPalette.Color28
                        else -> ColorPalette.Color27
                    },
                    style = AppTypography.getCaptionStyle(AppTypography.typography())
                )
            }
        }
        // The weighted spacer takes all remaining width, pushing the arrow to the row's end
        // whatever the text length.
        Spacer(Modifier.weight(1f).width(12.dp))
        // The arrow appears only on enabled rows, which are also the only ones that accept taps.
        if (enabled) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                tint = ColorPalette.Color27
            )
        }
    }
}

/**
 * Picks one of the eight CarCardType variants from the car's colour, the user's role and the
 * propulsion type. It falls back to LOADING while data is missing.
 */
@Composable
fun CarRoleCard(
    isLoading: Boolean,
    carStatus: CarStatus,
    role: CarRole?
) {
    val carColor = carStatus.carColor
    // LOADING is used while isLoading is true, or when either the colour or the role is null. All
    // three conditions must clear before a variant is chosen.
    val cardType = if (!isLoading && carColor != null && role != null) {
        // Any colour name containing "blue", in any case, counts as blue. Every other colour gets
        // the black card variants.
        val isBlueCar = carColor.lowercase(Locale.UK).contains("blue")
        // Upcoming borrowers get the borrower cards too. Every other role type gets the owner
        // cards.
        val isBorrower = (role.carRoleType in listOf(
            CarRoleTypes.Borrower,
            CarRoleTypes.UpcomingBorrower
        ))
        // Only this exact propulsion string selects the HEV cards. Any other value, including
        // null, falls to the PHEV variants.
        val isHev =
            (carStatus.propulsionType == "Hybrid Electric Vehicle")
        // The first matching branch wins. For example, colour "Dark Blue", an UpcomingBorrower
        // role and the hybrid string give BORROWER_HEV_BLUE. The same car with an owner role gives
        // OWNER_HEV_BLUE.
        when {
            isBlueCar && isBorrower && isHev -> CarCardType.BORROWER_HEV_BLUE
            isBlueCar && isBorrower -> CarCardType.BORROWER_PHEV_BLUE
            isBlueCar && isHev -> CarCardType.OWNER_HEV_BLUE
            isBlueCar -> CarCardType.OWNER_PHEV_BLUE
            !isBlueCar && isBorrower && isHev -> CarCardType.BORROWER_HEV_BLACK
            !isBlueCar && isBorrower -> CarCardType.BORROWER_PHEV_BLACK
            !isBlueCar && isHev -> CarCardType.OWNER_HEV_BLACK
            else -> CarCardType.OWNER_PHEV_BLACK
        }
    } else CarCardType.LOADING
    // The card is inset by the design system's medium spacing on both sides.
    CarCard(modifier = Modifier.padding(horizontal = lynkSpacings.medium), cardType = cardType)
}

/**
 * Entry composable for the car home tab. It builds and requests the Bluetooth-related permissions
 * and keeps the selected car role aligned with the loaded roles. After the first vehicle state is
 * seen, it shows either the car status page or the non-car-holder page, with a loading indicator
 * before that. Most values are forwarded from uiState and the view model's flows to the second
 * overload.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("InlinedApi")
@Composable
fun CarLandingStatusScreen(
    viewModel: HomeScreenViewModel,
    carStatus: CarStatus,
    hasCarRoles: Boolean?,
    performDoorsLockAction: (Boolean) -> Unit,
    doLightFlash: () -> Unit,
    doHonkAction: () -> Unit,
    onOverlayClose: () -> Unit,
    toShowScreenOverlay: (Int, String?, @Composable ColumnScope.() -> Unit) -> Unit,
    toShowBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit,
    toHideBottomSheet: () -> Unit,
    onCarRoleSelect: (CarRole?) -> Unit,
    onRetryCarsLoading: () -> Unit,
    establishBtConnection: (String) -> Unit,
    updateBluetoothHwAvailableState: (Boolean) -> Unit,
    updateBluetoothOnState: (Boolean) -> Unit,
    updateDoorsLockStatus: (Resource<Boolean>) -> Unit,
    refreshFirebaseDbUrls: (Resource<HelpAndSupport?>) -> Unit,
    onConnectionChanged: (Boolean) -> Unit,
    onShowMyCarDialog: (MyCarDialogParams) -> Unit
) {
    // Every uiState field read below comes from this one collected state, so any uiState change
    // recomposes this whole function.
    val uiState by viewModel.uiState.collectAsState()

    // The network and Wi-Fi state permissions are part of the request on every Android version.
    // The branches below only add to them.
    val basePermissions = arrayListOf(
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE"
    )
    // On 29, background location is asked for together with fine location; on 30, only fine
    // location is asked for here. From 31 on, only
    // the Bluetooth runtime permissions are added. Below 29, legacy BLUETOOTH and coarse location
    // are added.
    val sdk = Build.VERSION.SDK_INT
    // The Bluetooth permissions to ask for depend on the Android version
    val permissionsState = rememberMultiplePermissionsState(
        when {
            sdk == 29 -> basePermissions + arrayListOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
            sdk == 30 -> basePermissions + arrayListOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            sdk >= 31 -> basePermissions + arrayListOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"
            )
            else -> basePermissions + arrayListOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        }
    )
    // This state is kept apart from the list above. The status page requires it to be granted only
    // on API levels 29 and 30, and ignores it on other versions.
    val backgroundLocationState = rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION")

    val accountState by viewModel.accountStateFlow.collectAsState(AccountState.Initial)
    // Logged on every recomposition. Revoked permissions are joined by their names.
    nz.LogFacade.Log.debug(
        "PAK Permissions ALL " + (if (permissionsState.allPermissionsGranted) "Granted" else "Denied") +
            " shouldShowRationale=" + permissionsState.shouldShowRationale +
            "\nrevoked=" + permissionsState.revokedPermissions.joinToString { it.permission } +
            "\naccountLoginState=" + accountState.javaClass.simpleName +
            " toRequest=" + (accountState is AccountState.Connected) +
            "\nbackground " + (if (backgroundLocationState.status.isGranted) "Granted" else "Denied") +
            " shouldShowRationale=" + backgroundLocationState.status.shouldShowRationale
    )

    // The activation result is passed on as isPakActivatedResult. Here it serves only as a
    // LaunchedEffect key, so a change in activation re-runs the permission request check.
    val permissionsRequest = uiState.isPakActivated
    // The request is re-checked whenever any of these keys changes. For example, after a denial
    // shouldShowRationale can flip, and the system dialog is then launched again while the account
    // stays connected.
    LaunchedEffect(
        permissionsState.allPermissionsGranted,
        permissionsState.shouldShowRationale,
        accountState,
        permissionsRequest,
        backgroundLocationState
    ) {
        // Only a connected account triggers the request, and only while at least one permission in
        // the list is missing.
        if (accountState is AccountState.Connected && !permissionsState.allPermissionsGranted) {
            permissionsState.launchMultiplePermissionRequest()
        }
    }

    // Starts as NullValue, so carRoles below stays null until the flow emits a result holding a
    // list.
    val carRolesResource by viewModel.carRolesFlow.collectAsState(Resource.NullValue)
    // Local copy of the loaded roles. It is written only by the effect below and passed to the
    // status page as carRolesList.
    var carRoles by remember { mutableStateOf<List<CarRole>?>(null) }
    val selectedCarRole = uiState.selectedCarRole
    val selectedVin = uiState.appSelectedVin
    // Re-runs when the roles result or the selected role changes. For example, roles [A, B] with B
    // selected and a valid VIN reselects B. With C selected, which is not in the list, A is
    // selected. An empty list selects null. Null roles with hasCarRoles == false restore the role
    // saved in storage. Null roles with hasCarRoles null or true select nothing.
    LaunchedEffect(carRolesResource, selectedCarRole) {
        carRoles = carRolesResource.getOrNull()
        nz.LogFacade.Log.debug(
            "carRoles effect roles=" + carRoles?.size + " selected vin=" + selectedVin +
                " role=" + selectedCarRole?.vin + " type=" + selectedCarRole?.carRoleType?.name
        )
        val roles = carRoles
        if (roles != null) {
            // Keep the selected car when it is still valid, else fall back to the first one
            if (selectedCarRole != null && CarRole.isVinValid(selectedCarRole.vin) && roles.contains(selectedCarRole)) {
                onCarRoleSelect(selectedCarRole)
            } else {
                // firstOrNull gives null for an empty list, and the elvis branch then reports null
                // explicitly.
                roles.firstOrNull()?.let { onCarRoleSelect(it) } ?: onCarRoleSelect(null)
            }
        } else if (hasCarRoles == false) {
            // Used only when no roles result is available and the caller has stated that there are
            // no car roles.
            onCarRoleSelect(viewModel.appContainer.appStorageRepository.getSelectedCarRole())
        }
    }

    // The help-and-support result is passed on to both pages as their carsResource argument.
    val carsResource by viewModel.helpAndSupportFlow.collectAsState(Resource.NullValue)
    val vehicleState by viewModel.vehicleState.collectAsState()
    var vehicleStateResolved by remember { mutableStateOf(false) }
    // The first run of this effect is what releases the screen, and it runs only after the first
    // composition, so the loading indicator always shows for at least one frame. The flag is never reset,
    // so a later vehicleState change switches directly between the two screens.
    LaunchedEffect(vehicleState) {
        vehicleStateResolved = true
    }

    // Before the first effect run only the loading indicator is shown. After it, vehicleState
    // alone picks the page.
    if (vehicleStateResolved) {
        if (vehicleState == VehicleState.HAS_VEHICLE) {
            // Arguments are positional. hasCarRoles fills the parameter named isConnected,
            // uiState.isPakActivated fills isPakActivatedResult, showActivateEvreZaBanner fills
            // isEvreZaEnabled, and the location availability LiveData fills
            // locationProviderChangedLiveData. The inline lambda is onHideEvreZaBar.
            CarLandingStatusScreen(
                carStatus,
                viewModel,
                hasCarRoles,
                carsResource,
                selectedCarRole,
                carRolesResource,
                carRoles,
                uiState.doorsLockSwitchState,
                uiState.honkActionState,
                uiState.lightFlashActionState,
                permissionsState,
                backgroundLocationState,
                uiState.isBluetoothHwAvailable,
                uiState.isBluetoothOn,
                permissionsRequest,
                uiState.showActivateEvreZaBanner,
                uiState.carGuideUrlResult,
                uiState.isConnectedToInternet,
                viewModel.locationAvailabilityLiveData,
                performDoorsLockAction,
                doLightFlash,
                doHonkAction,
                onOverlayClose,
                toShowScreenOverlay,
                toShowBottomSheet,
                toHideBottomSheet,
                onCarRoleSelect,
                onRetryCarsLoading,
                establishBtConnection,
                updateBluetoothHwAvailableState,
                updateBluetoothOnState,
                updateDoorsLockStatus,
                {
                    // The VIN is read when the banner is dismissed, so the ignore flag is stored for
                    // whichever car is selected at that moment. The activation banner is then
                    // hidden.
                    val vin = uiState.selectedCarRole?.vin
                    viewModel.appContainer.appStorageRepository.setIgnoreRationale(vin)
                    viewModel.screenStateMutable.update { it.copy(showActivateEvreZaBanner = false) }
                },
                refreshFirebaseDbUrls,
                onConnectionChanged,
                onShowMyCarDialog
            )
        } else {
            // As on the status page, hasCarRoles is passed positionally into the parameter named
            // isConnected.
            NonCarHolderScreen(
                viewModel,
                hasCarRoles,
                uiState.isConnectedToInternet,
                carsResource,
                uiState.onboardingShareACarUrlResult,
                uiState.onboardingTestDriveUrlResult,
                toShowScreenOverlay,
                refreshFirebaseDbUrls,
                onConnectionChanged
            )
        }
    } else {
        // Shown only until the first vehicleState effect has run.
        LoadingIndicator(Modifier)
    }
}

// Scrollable car status page of the home screen: status banners, the car card, remote
// controls, power source cards and the info rows.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CarLandingStatusScreen(
    carStatus: CarStatus,
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    helpAndSupportResult: ApiResult<HelpAndSupport?>,
    selectedCarRole: CarRole?,
    carRolesResult: ApiResult<out List<CarRole>>,
    carRolesList: List<CarRole>?,
    doorsLockSwitchState: LargeSwitchState,
    honkActionState: EvreZaState2,
    lightFlashActionState: EvreZaState2,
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
    toShowScreenOverlay: Function3<Int, String?, @Composable ColumnScope.() -> Unit, Unit>,
    toShowBottomSheet: Function1<@Composable ColumnScope.() -> Unit, Unit>,
    toHideBottomSheet: Function0<Unit>,
    onCarRoleSelect: Function1<CarRole, Unit>,
    onRetryCarsLoading: Function0<Unit>,
    establishBtConnection: Function1<String, Unit>,
    updateBluetoothHwAvailableState: Function1<Boolean, Unit>,
    updateBluetoothOnState: Function1<Boolean, Unit>,
    updateDoorsLockStatus: Function1<ApiResult<Boolean>, Unit>,
    onHideEvreZaBar: Function0<Unit>,
    refreshFirebaseDbUrls: Function1<ApiResult<HelpAndSupport?>, Unit>,
    onConnectionChanged: Function1<Boolean, Unit>,
    onShowMyCarDialog: Function1<MyCarDialogParams, Unit>
) {
    // The whole page scrolls as one column. The scroll state is remembered, so the position
    // survives recompositions but not leaving this composition.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Local copy of carStatus.isLoadingWithGreyContent, seeded on first composition; the effect below copies
        // each later value in after the composition that saw it.
        var isBlocked by remember { mutableStateOf(carStatus.isLoadingWithGreyContent) }
        LaunchedEffect(carStatus.isLoadingWithGreyContent) {
            isBlocked = carStatus.isLoadingWithGreyContent
        }

        // Re-runs when isConnected or the help-and-support result changes. A null isConnected ends
        // the run early, so nothing is reported. Each non-null value is reported through
        // onConnectionChanged, and only a true value also refreshes the URLs. The log prints
        // isConnectedToInternet, not the key value.
        LaunchedEffect(isConnected, helpAndSupportResult) {
            val connectedState = isConnected ?: return@LaunchedEffect
            AppLog.d(
                "WEB network changed isConnected=$isConnectedToInternet -> internet=" +
                    (if (connectedState) "" else "NOT ") + "AVAILABLE"
            )
            onConnectionChanged(connectedState)
            if (connectedState) {
                AppLog.d("WEB refreshFirebaseDbUrls carGuide=$carGuideUrlResult")
                refreshFirebaseDbUrls(helpAndSupportResult)
            }
        }

        val context = LocalContext.current
        // Holds the system Bluetooth adapter so the polling effect below can read it. It stays
        // null on devices with no adapter.
        val btAdapterState = remember { mutableStateOf(null as BluetoothAdapter?) }
        // Runs once while this page stays composed. A null adapter reports the Bluetooth hardware
        // as unavailable. onDispose clears the holder, so nothing keeps the adapter once the page
        // leaves composition.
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
        // It reads the enabled flag at once (with no adapter it reports off), then each change.
        LaunchedEffect(Unit) {
            updateBluetoothOnState(btAdapterState.value?.isEnabled == true)
            pollBluetoothState(btAdapterState, updateBluetoothOnState)
        }

        // Loading and error results both count as Bluetooth off for the banner and resolve logic
        // below.
        val isBluetoothOn = isBluetoothOnResult.getOrNull() ?: false
        // Until the BLE flow emits, the connection is treated as DISCONNECTED, which also marks
        // the doors as unavailable in the controls below.
        val btConnectionStatus by viewModel.bleConnectedFlow.collectAsState(BtConnectionStatus.DISCONNECTED)

        // Arguments are positional and several HomeScreen parameter names do not match what is
        // passed. isBluetoothHwAvailable fills hasSelectableRoles. The location LiveData fills
        // bluetoothEnabledData. isBluetoothOnResult fills bottomSheetState. toHideBottomSheet
        // fills onKeyStatusClick. onRetryCarsLoading fills acceptCarSelected.
        // establishBtConnection fills onSelectedVinChanged.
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
            carStatus.vinWithVehicleNames
        )

        // The car-blocked banner follows the local isBlocked copy rather than carStatus directly.
        // All other banners below are hidden while it shows.
        BannerVisibility(visible = isBlocked) {
            InfoBanner(message = BannerType.CAR_BLOCKED.titleResId, backgroundColor = AlertColor)
        }

        // A loading or error activation result counts as not activated.
        val isPakActivated = isPakActivatedResult.getOrNull() ?: false
        val vin = selectedCarRole?.vin
        // Read from storage on every recomposition, for the currently selected VIN. A VIN
        // dismissed through onHideEvreZaBar then stays hidden on later compositions for that car.
        val ignoredRationale = viewModel.appContainer.appStorageRepository.getIgnoredRationale(vin)
        // All five must hold. For example, with the banner enabled, Bluetooth on-state loaded,
        // activation loaded as false and no stored dismissal, the banner shows. While either
        // result is still loading it does not.
        val showActivateBanner = isEvreZaEnabled &&
            isBluetoothOnResult is ApiResult.Success &&
            !isPakActivated &&
            isPakActivatedResult is ApiResult.Success &&
            !ignoredRationale

        // The log inside runs whenever this content composes, not only when the banner first
        // appears.
        BannerVisibility(visible = showActivateBanner && !isBlocked) {
            AppLog.d("PAK isPak=$isPakActivated SHOW DK Activate banner=$showActivateBanner")
            EvreZaBanner(isBlocked, onHideEvreZaBar)
        }

        // Shown only when the device has Bluetooth hardware, Bluetooth is not known to be on, and
        // the key is activated.
        val showBluetoothOffBanner = isBluetoothHwAvailable && !isBluetoothOn && isPakActivated
        BannerVisibility(visible = showBluetoothOffBanner && !isBlocked) {
            InfoBanner(message = BannerType.BLUETOOTH_NOT_ON.titleResId, backgroundColor = AlertColor)
        }

        val isLocationProviderEnabled by locationProviderChangedLiveData.observeAsState(true)
        // On API levels 29 and 30 the background location permission must also be granted. On any
        // other level only the multiple-permission state counts.
        val permissionsGranted = pakPermissionsState.allPermissionsGranted &&
            (permissionsBackgroundState.status.isGranted || Build.VERSION.SDK_INT !in 29..30)
        // The inputs match HomeScreen's call, so this result and the header indicator come from
        // the same data.
        val bannerState = ConnectionState.resolve(
            result = btConnectionStatus,
            deviceSupportsBluetooth = isBluetoothHwAvailable,
            fineLocationEnabled = permissionsGranted && isLocationProviderEnabled,
            pakActivated = isPakActivated,
            bleEnabled = isBluetoothOn
        )
        // Reduces to an activated key whose resolved state is PakError. The extra inequality never
        // changes the outcome, because PakError already differs from HardwareOrPermissionsError.
        val isBluetoothError = isPakActivated &&
            bannerState != ConnectionState.HardwareOrPermissionsError &&
            bannerState == ConnectionState.PakError

        BannerVisibility(visible = isBluetoothError && !isBlocked) {
            AppLog.d(
                "PAK carRoles ShowBtConnErrorBanner=$isBluetoothError btOn=$isBluetoothOn " +
                    "isPak=$isPakActivated result=$btConnectionStatus"
            )
            InfoBanner(message = BannerType.BLUETOOTH_CONNECTION_ERROR.titleResId, backgroundColor = AlertColor)
        }

        // A 16dp gap stands in for the banner area when none of the three status banners is shown
        // and the car is not blocked.
        BannerVisibility(visible = !isBlocked && !showBluetoothOffBanner && !isBluetoothError && !showActivateBanner) {
            Spacer(Modifier.height(16.dp))
        }

        // Starts empty, so no owner line is shown until syncBookingBorrowerName writes a name.
        val ownerName = remember { mutableStateOf("") }
        // Keyed on the selected role, so the name follows the lender of the car that this role
        // borrows, also once the role arrives after the screen.
        LaunchedEffect(selectedCarRole) {
            syncBookingBorrowerName(viewModel, selectedCarRole, ownerName)
        }
        // The title resource is lowercased with the root locale and appended to the name. If the
        // title resource read "Car", the line would read the name followed by "'s car".
        if (ownerName.value.isNotEmpty()) {
            val carTitle = stringResource(R.string.mycar_car_title).lowercase(Locale.ROOT)
            androidx.compose.material.Text(
                text = ownerName.value + "'s " + carTitle,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = subtitleStyle(appTypography())
            )
        }

        // isBlocked is passed as isLoading, so a blocked car always shows the LOADING card
        // variant.
        CarRoleCard(isBlocked, carStatus, selectedCarRole)

        Spacer(Modifier.height(24.dp))

        val permissionControl = viewModel.permissionControlData
        // isBlocked fills the isDismissed parameter, so the permissions-disabled message is hidden
        // while the car is blocked.
        PermissionsDisabledBanner(permissionControl.flowPermissionDisabledReason, isBlocked)

        // Forwards each new cloud lock status to the caller, which updates the switch state read
        // back through uiState.
        LaunchedEffect(carStatus.doorsLocksStatus) {
            updateDoorsLockStatus(carStatus.doorsLocksStatus)
        }

        // Both permission flows start at false, so the lock slider and the honk and flash buttons
        // begin disabled until the flows emit.
        val canDoorLockAndUnlock by permissionControl.flowCanDoorLockAndUnlock.collectAsState(false)
        val canHonkAndFlash by permissionControl.flowCanHonkAndFlash.collectAsState(false)

        // isBlocked overrides both action states with Blocked. canDoorLockAndUnlock fills
        // safeToLock, canHonkAndFlash fills isHonkEnabled, and a CONNECTED BLE state fills
        // isDoorsAvailable.
        doorsAndHonkControls(
            doorsLockSwitchState,
            doLightFlash,
            doHonkAction,
            performDoorsLockAction,
            if (isBlocked) EvreZaState2.Blocked else honkActionState,
            if (isBlocked) EvreZaState2.Blocked else lightFlashActionState,
            canDoorLockAndUnlock,
            canHonkAndFlash,
            btConnectionStatus == BtConnectionStatus.CONNECTED
        )

        Spacer(Modifier.height(24.dp))

        // The default VehicleStatus2() also serves as the marker for "no status received yet" in
        // the check below.
        val btVehicleStatus by viewModel.vehicleStatusFlow.collectAsState(VehicleStatus2())

        // Over a live Bluetooth connection the vehicle's own door, window and hood data is used.
        val showOpenDoorSheet = when {
            // Without lock permission the open-door card is never shown, even when the cloud flag
            // reports something open.
            !canDoorLockAndUnlock -> false
            // Bluetooth data is used only while connected and once the car has sent its status. Any
            // window or sunroof not CLOSED_FULL and not UNKNOWN counts as open. Otherwise the cloud
            // flag carStatus.somethingIsOpenStatus decides.
            btConnectionStatus == BtConnectionStatus.CONNECTED &&
                btVehicleStatus != VehicleStatus2() &&
                (
                    listOf<Enum<*>>(
                        btVehicleStatus.leftFrontDoor,
                        btVehicleStatus.rightFrontDoor,
                        btVehicleStatus.leftRearDoor,
                        btVehicleStatus.rightRearDoor,
                        btVehicleStatus.trunkStatus
                    ).map { it.ordinal }.any { it == 1 } ||
                        listOf(
                            btVehicleStatus.leftFrontWindow,
                            btVehicleStatus.rightFrontWindow,
                            btVehicleStatus.leftRearWindow,
                            btVehicleStatus.rightRearWindow,
                            btVehicleStatus.sunRoof
                        ).any { it != WindowState.CLOSED_FULL && it != WindowState.UNKNOWN } ||
                        btVehicleStatus.hoodStatus == HoodStatus.OPEN
                    ) -> true
            else -> carStatus.somethingIsOpenStatus
        }

        // Re-evaluated on every recomposition, so the card appears and disappears as the Bluetooth
        // data or the cloud flag changes.
        BannerVisibility(visible = showOpenDoorSheet) {
            AppLog.d("PAK screen somethingIsOpen=${carStatus.somethingIsOpenStatus} btConnStatus=$btConnectionStatus")
            showOpenDoorSheet(toShowBottomSheet, toHideBottomSheet)
        }

        // Overwritten on every composition, so the remembered state always holds the current
        // value. Only non-blocked PHEV cars get the battery card.
        var showPowerSource by remember { mutableStateOf(false) }
        showPowerSource = !isBlocked && carStatus.isPhevPropulsionType

        // Defaults to true, so details are shown until the permission flow says otherwise.
        val canShowPowerSourceDetails by permissionControl.flowCanShowPowerSourceDetails.collectAsState(true)

        val fuelStatus = carStatus.fuelStatus
        val fuelRange = fuelStatus.fuelDistanceRange
        // The first match wins. Not blocked and no details permission gives the disabled title. A
        // null range gives "-". An unknown status gives the unknown text. Otherwise the range is
        // formatted. A blocked car skips the first check, so it falls through to the range checks.
        val fuelText = if (!isBlocked && !canShowPowerSourceDetails) {
            stringResource(R.string.home_power_source_item_disabled_title)
        } else if (fuelRange == null) {
            "-"
        } else if (fuelStatus.isStatusUnknown) {
            stringResource(R.string.fuel_status_unknown)
        } else {
            stringResource(R.string.fuel_range_value, fuelRange)
        }
        // The same pill status feeds the fill, background and border colours through the three
        // mapping helpers.
        val fuelState = fuelStatus.fuelPillStatus
        // Positional after iconTint: isBlocked fills isPrimary and canShowPowerSourceDetails fills
        // isActionEnabled. roundedTopCorners keeps its default of false, so when shouldDivide is
        // set the fuel card's bottom corners are squared to meet the battery card below.
        MyCarCard(
            NavRoute.MyCar.Fuel,
            fuelStatus.fuelPercentage,
            fuelText,
            statusColor(fuelState),
            backgroundColor(fuelState),
            contentColor(fuelState),
            if (fuelStatus.isStatusUnknown) R.drawable.ic_close_24px else null,
            if (fuelStatus.isStatusUnknown) AlertColor else null,
            isBlocked,
            canShowPowerSourceDetails,
            shouldDivide = showPowerSource
        ) {
            // Reached only when MyCarCard accepts the click, which needs a non-blocked car and
            // details permission.
            viewModel.navigator.navigateTo(NavRoute.MyCar.Fuel)
        }

        // The divider shows only when the battery card follows, joining the two cards into one
        // block.
        if (showPowerSource) {
            HomeDivider()
        }

        // The battery card slides down from above while expanding and fading in, and reverses when
        // hidden.
        AnimatedVisibility(
            visible = showPowerSource,
            enter = slideInVertically(initialOffsetY = { -it }) +
                expandVertically(expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() + shrinkVertically() + fadeOut()
        ) {
            val batteryStatus = carStatus.batteryStatus
            val statusTextRes = batteryStatus.chargerValueResId
            // The priority matches the fuel text, except that a charger status resource comes
            // before the blocked check. A blocked car shows "-" only when the battery has no
            // charger status text.
            val batteryText = if (!isBlocked && !canShowPowerSourceDetails) {
                stringResource(R.string.home_power_source_item_disabled_title)
            } else if (statusTextRes != null) {
                stringResource(statusTextRes)
            } else if (isBlocked) {
                "-"
            } else {
                // A null range is formatted as 0.
                stringResource(R.string.battery_range_value, batteryStatus.chargeDistanceRange ?: 0)
            }
            val batteryState = batteryStatus.batteryPillStatus
            // The state's own icon wins. Without one, an unknown status shows the close icon, and
            // otherwise no icon is drawn.
            val batteryIcon = statusIconRes(batteryState)
                ?: if (batteryStatus.isStatusUnknown) R.drawable.ic_close_24px else null
            // With no state-specific tint, the Material theme primary colour is used.
            val batteryTint = iconTint(batteryState) ?: androidx.compose.material.MaterialTheme.colors.primary
            // Charging fills the clickable parameter, so the pill blinks while charging.
            // roundedTopCorners = true squares the top corners when shouldDivide is set, so they
            // meet the fuel card above.
            MyCarCard(
                NavRoute.MyCar.Battery,
                batteryStatus.batteryPillPercentage,
                batteryText,
                statusColor(batteryState),
                backgroundColor(batteryState),
                contentColor(batteryState),
                batteryIcon,
                batteryTint,
                isBlocked,
                canShowPowerSourceDetails,
                batteryState == BatteryState.Charging,
                true,
                showPowerSource
            ) {
                viewModel.navigator.navigateTo(NavRoute.MyCar.Battery)
            }
        }

        Spacer(Modifier.height(24.dp))

        // Both permission flows are passed as flows and collected inside, each starting at true.
        ClimateAndLocationCards(
            carStatus,
            permissionControl.flowCanActivateClimateControl,
            permissionControl.flowCanViewVehicleLocation,
            context
        )

        Spacer(Modifier.height(24.dp))

        SectionTitle(R.string.home_info_header_title)

        val internetState = remember { mutableStateOf(isConnectedToInternet) }
        LaunchedEffect(isConnectedToInternet) {
            internetState.value = isConnectedToInternet
        }

        // The first row rounds only its top corners and the second only its bottom corners. With
        // the divider between them, the two rows read as one block.
        showActionRow(R.string.home_info_car_title, R.drawable.ic_info_new, true, false) {
            viewModel.navigator.navigateTo(NavRoute.MyCar.About)
        }

        HomeDivider()

        showActionRow(R.string.home_car_guide_title, R.drawable.ic_book_open_left, false, true) {
            // A guide URL that is not loaded yet, or failed to load, is passed as an empty string.
            onShowMyCarDialog(
                MyCarDialogParams(carGuideUrlResult.getOrNull() ?: "", R.string.home_car_guide_title)
            )
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Shows a centred explanation while the reason flow holds a non-null reason. The message is hidden
 * when isDismissed is true.
 */
@Composable
internal fun PermissionsDisabledBanner(reasonFlow: Flow<PermissionsDisabledReason?>, isDismissed: Boolean) {
    val reason by reasonFlow.collectAsState(null)
    InfoMessageBar(visible = reason != null && !isDismissed) {
        // Any non-null reason other than the two listed, including any future one, shows the
        // driving message.
        val messageRes = when(reason) {
            PermissionsDisabledReason.BookingNotYetStarted -> R.string.home_permissions_disabled_booking_not_started
            PermissionsDisabledReason.VehicleIsBeingBorrowed -> R.string.home_permissions_disabled_car_is_borrowed
            else -> R.string.home_permissions_disabled_driving
        }
        Text(
            text = stringResource(messageRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            style = AppTypography.Overline,
            color = ColorPalette.Color28,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Centres a HomeDivider inside a box that fills all the space its parent allows.
 */
@Composable
fun DividerSection() {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        HomeDivider(
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * Home page for users without a vehicle: a headline that opens settings on long or double press,
 * and two onboarding cards. Each card opens an overlay whose content reads the connectivity result
 * through a remembered holder.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NonCarHolderScreen(
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    isConnectedToInternet: ApiResult<Boolean>,
    helpAndSupportResult: ApiResult<HelpAndSupport?>,
    onboardingShareACarUrlResult: ApiResult<String>,
    onboardingTestDriveUrlResult: ApiResult<String>,
    toShowScreenOverlay: (titleResId: Int, url: String?, overlayContent: @Composable ColumnScope.() -> Unit) -> Unit,
    refreshFirebaseDbUrls: (ApiResult<HelpAndSupport?>) -> Unit,
    onConnectionChanged: (Boolean) -> Unit,
) {
    // Same pattern as the status page. Nothing happens while isConnected is null. Each non-null
    // value is reported, and true also triggers the URL refresh with the current help-and-support
    // result.
    LaunchedEffect(isConnected, helpAndSupportResult) {
        isConnected?.let { connected ->
            Logger.log("Card WEB network changed isConnected=$isConnectedToInternet -> internet=${if (connected) "" else "NOT "}AVAILABLE")
            onConnectionChanged(connected)
            if (connected) {
                Logger.log("Card WEB refreshFirebaseDbUrls onboarding shareACar=$onboardingShareACarUrlResult testDrive=$onboardingTestDriveUrlResult")
                refreshFirebaseDbUrls(helpAndSupportResult)
            }
        }
    }

    //region Screen
    val isConnectedMutableState = remember { mutableStateOf(isConnectedToInternet) }
    // Copies each new connectivity result into the holder after the composition that saw it, so
    // open overlays pick up the change.
    LaunchedEffect(isConnectedToInternet) {
        isConnectedMutableState.value = isConnectedToInternet
    }

    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region Header
        val headerTitle: String = stringResource(id = R.string.home_nocar_title)
        // Remembered so that press interactions stay tied to the same source across
        // recompositions. The null indication suppresses any visual press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = headerTitle,
            modifier = Modifier
                .padding(start = 16.dp, end = 5.dp)
                // A plain tap does nothing; a long or double press opens the settings
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { },
                    onLongClick = { viewModel.navigator.navigateTo(NavRoute.Settings) },
                    onDoubleClick = { viewModel.navigator.navigateTo(NavRoute.Settings) }
                ),
            style = AppTypography.Headline
        )
        //endregion

        Spacer(modifier = Modifier.height(16.dp))

        // Share-a-car card. The overlay is opened with a null URL, and its content is built from
        // the share-a-car URL result.
        OnboardingCard(
            titleRes = R.string.home_content_card_non_car_holder_car_sharing_overline,
            subtitleRes = R.string.home_content_card_non_car_holder_car_sharing_title,
            buttonRes = R.string.home_content_card_non_car_holder_car_sharing_button,
            startColor = ColorPalette.Color12,
            endColor = ColorPalette.Color11,
            iconRes = R.drawable.ic_smile,
            onClick = {
                toShowScreenOverlay(R.string.web_link_car_sharing_title, null) {
                    // The overlay reads the connection through the remembered holder, so it follows
                    // later connectivity changes although this lambda was captured earlier.
                    ToggleContent(onboardingShareACarUrlResult, isConnectedMutableState)(this)
                }
            }
        )
        // Test-drive card. It uses the handler variant of the toggle content, with the same
        // connectivity holder.
        OnboardingCard(
            titleRes = R.string.home_content_card_non_car_holder_test_drive_overline,
            subtitleRes = R.string.home_content_card_non_car_holder_test_drive_title,
            buttonRes = R.string.home_content_card_non_car_holder_test_drive_button,
            startColor = ColorPalette.Color14,
            endColor = ColorPalette.Color13,
            iconRes = R.drawable.ic_normelio_style,
            onClick = {
                toShowScreenOverlay(R.string.web_link_test_drive_title, null) {
                    ToggleContentWithHandler(onboardingTestDriveUrlResult, isConnectedMutableState)(this)
                }
            }
        )
        //endregion

        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Onboarding card with a radial gradient, a tinted icon in the top-right corner, and a title,
 * subtitle and button in the bottom-left corner. The card's measured width drives both the
 * gradient radius and the icon size, so both follow the screen width after the first layout.
 */
@Composable
fun OnboardingCard(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes buttonRes: Int,
    startColor: Color,
    endColor: Color,
    iconRes: Int,
    onClick: () -> Unit
) {
    // Emitted into the caller's column, so every card is preceded by a 16dp gap.
    Spacer(modifier = Modifier.height(16.dp))

    // Measured card width in px, used as gradient radius and for the icon size
    var cardWidth by remember { mutableFloatStateOf(360f) }
    val resources = LocalContext.current.resources
    // The height is read in pixels and divided by the display density to get dp. On a density-3
    // screen, a 480px dimension becomes 160dp.
    val cardHeightPx = resources.getDimensionPixelOffset(R.dimen.onboarding_card_height)

    // onSizeChanged sits before the horizontal padding, so cardWidth is the full row width,
    // including the 16dp insets.
    BoxWithConstraints(
        modifier = Modifier
            .height((cardHeightPx / resources.displayMetrics.density).dp)
            .fillMaxWidth()
            .onSizeChanged { cardWidth = it.width.toFloat() }
            .padding(horizontal = 16.dp)
            .background(
                // Gradient radiates from the top-right corner
                brush = Brush.radialGradient(
                    colors = listOf(startColor, endColor),
                    center = Offset(Float.POSITIVE_INFINITY, 0f),
                    radius = cardWidth
                ),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // The icon's side is cardWidth divided by the card height in pixels, times 224, in dp. For
        // example, a 1080px width and a 540px height give 2 × 224 = 448dp. The size changes once
        // the real width replaces the 360px seed.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size((cardWidth / cardHeightPx * 224).dp),
            colorFilter = ColorFilter.tint(endColor)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .align(Alignment.BottomStart)
        ) {
            // Uppercased with the device's default locale.
            Text(
                text = stringResource(titleRes).uppercase(Locale.getDefault()),
                color = androidx.compose.material.MaterialTheme.colors.onSurface,
                style = appTypography().overline
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(subtitleRes),
                color = androidx.compose.material.MaterialTheme.colors.onSurface,
                style = appTypography().subtitle()
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The button never shows its loading state here, and its click runs the card's
            // onClick.
            PrimaryButton(
                buttonRes,
                isLoading = false,
                onClick = onClick
            )
        }
    }
}

/**
 * Compact power-source row: a small pill gauge, a title, a value text and an optional arrow.
 * isPrimary replaces the title with "-", greys the pill and blocks clicks. When shouldDivide is
 * set and the card is not primary, roundedTopCorners = true squares the top corners and false
 * squares the bottom corners. This lets the fuel and battery cards join.
 */
@Composable
fun MyCarCard(
    service: NavRoute.MyCar,
    progress: Float,
    percentage: String,
    min: Color,
    max: Color,
    current: Color,
    icon: Int?,
    iconTint: Color?,
    isPrimary: Boolean = false,
    isActionEnabled: Boolean = false,
    clickable: Boolean = false,
    roundedTopCorners: Boolean = false,
    shouldDivide: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Define custom rounded shape
    val shape = RoundedCornerShape(
        topStart = if (!isPrimary && shouldDivide && roundedTopCorners) 0.dp else 8.dp,
        topEnd = if (!isPrimary && shouldDivide && roundedTopCorners) 0.dp else 8.dp,
        bottomEnd = if (!isPrimary && shouldDivide && !roundedTopCorners) 0.dp else 8.dp,
        bottomStart = if (!isPrimary && shouldDivide && !roundedTopCorners) 0.dp else 8.dp,
    )

    // Text is greyed whenever the action is disabled, whether or not the card is primary.
    val textColor = if (isActionEnabled) androidx.compose.material.MaterialTheme.colors.onSurface else SecondaryGray

    // The clickable is always attached, so the card shows touch feedback on every tap. It calls
    // onClick only when not primary and the action is enabled.
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 16.dp)
            .clip(shape)
            .background(CardBackground, shape)
            .clickable {
                if (!isPrimary && isActionEnabled) {
                    onClick()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(width = 32.dp, height = 16.dp)) {
            // The pill is drawn in its old style when primary or when the action is disabled, and
            // blinks when the clickable parameter is true.
            Pill(
                percentage = progress,
                fillColor = min,
                backgroundColor = max,
                borderColor = current,
                iconId = icon,
                iconTint = iconTint,
                isSmall = true,
                isOld = isPrimary || !isActionEnabled,
                blink = clickable
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = if (isPrimary) "-" else {
                stringResource(
                    when (service) {
                        is NavRoute.MyCar.Battery -> R.string.battery_title
                        is NavRoute.MyCar.Fuel -> R.string.fuel_title
                        else -> R.string.tab_home
                    }
                )
            },
            color = textColor,
            style = appTypography().cardTitle(),
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = percentage,
            style = appTypography().cardValue(),
            color = textColor,
        )
        // The arrow marks cards that respond to taps when not primary.
        if (isActionEnabled) {
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null,
                tint = SecondaryGray
            )
        }
    }
}

/**
 * Row with the door lock slider and its status label on the left, then the flash and honk buttons.
 * safeToLock gates the slider, isHonkEnabled gates both buttons, and isDoorsAvailable only affects
 * the label text.
 */
@Composable
fun doorsAndHonkControls(
    doorsLockSwitchState: LargeSwitchState,
    doLightFlash: () -> Unit,
    doHonkAction: () -> Unit,
    performDoorsLockAction: (Boolean) -> Unit,
    honkActionState: EvreZaState2,
    lightFlashActionState: EvreZaState2,
    safeToLock: Boolean,
    isHonkEnabled: Boolean,
    isDoorsAvailable: Boolean
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {

        // The lock column takes the width left after the two fixed 80dp buttons and their spacers.
        Column(
            modifier = Modifier.weight(0.5f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When locking is not safe, the slider is shown off and disabled
            val syncedDoorsLockSwitchState = if (!safeToLock) {
                // Keeps only the loading flag, so a lock request still in progress keeps its
                // loading state while the slider is forced off and disabled.
                LargeSwitchState(
                    isOn = false,
                    isEnabled = false,
                    isLoading = doorsLockSwitchState.isLoading
                )
            } else {
                doorsLockSwitchState
            }
            // The open-lock icon shows only when the switch is on and locking is permitted.
            LockSlider(
                state = syncedDoorsLockSwitchState,
                iconRes = if (doorsLockSwitchState.isOn && safeToLock) R.drawable.ic_lock_open_24px else R.drawable.ic_lock_24px,
                enabled = safeToLock,
                launchSliderAction = { performDoorsLockAction(it) }
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Trace, with every check passed: on and loading gives unlocking; on and idle gives
            // unlocked; off and loading gives locking; off and idle gives locked. The generic
            // doors label wins when locking is not permitted, the switch is disabled, or BLE is
            // not connected.
            Text(
                stringResource(
                    when {
                        !safeToLock || doorsLockSwitchState.isEnabled == false || !isDoorsAvailable -> R.string.home_doors
                        safeToLock && doorsLockSwitchState.isOn && doorsLockSwitchState.isLoading -> R.string.home_doors_unlocking
                        safeToLock && doorsLockSwitchState.isOn && !doorsLockSwitchState.isLoading -> R.string.home_doors_unlocked
                        doorsLockSwitchState.isLoading -> R.string.home_doors_locking
                        else -> R.string.home_doors_locked
                    }
                ),
                textAlign = TextAlign.Center,
                style = AppTypography.bodyStyle(),
            )
        }
        // Without honk-and-flash permission both buttons are forced to Blocked, whatever their own
        // state.
        val buttonStateFlash = if (isHonkEnabled) {
            lightFlashActionState
        } else {
            EvreZaState2.Blocked
        }
        actionButton(state = buttonStateFlash, isHonk = false, { doLightFlash() })

        val buttonStateHonk = if (isHonkEnabled) {
            honkActionState
        } else {
            EvreZaState2.Blocked
        }
        // Both buttons share this Row with the lock column.
        actionButton(state = buttonStateHonk, isHonk = true, { doHonkAction() })
    }
}

/**
 * Circular 80dp action button for honk or flash, with a label below. The state picks the icon and
 * background colours, switches to a loading indicator while Loading, and picks the label. Only
 * Blocked turns taps off, so a Disabled button still calls onActionToggle.
 */
@Composable
fun actionButton(
    state: EvreZaState2,
    isHonk: Boolean,
    onActionToggle: () -> Unit,
) {
    // Emitted into the caller's Row ahead of the button, spacing it from the element to its left.
    Spacer(modifier = Modifier.width(8.dp))
    // Enabled uses an action-specific colour, Blocked and Disabled share grey, and every other
    // state uses onSurface. Each change animates over 200ms.
    val iconColor by animateColorAsState(
        targetValue = when {
            state == EvreZaState2.Enabled -> {
                if (isHonk) ColorPalette.Color10 else ColorPalette.Color20
            }

            state == EvreZaState2.Blocked || state == EvreZaState2.Disabled -> ColorPalette.Color27
            else -> {
                MaterialTheme.colorScheme.onSurface
            }
        },
        animationSpec = tween(200),
        label = ""
    )

    // The background follows the same grouping as the icon colour, with separate honk and flash
    // colours when Enabled.
    val backgroundColor by animateColorAsState(
        targetValue = when (state) {
            EvreZaState2.Enabled -> {
                if (isHonk) ColorPalette.HonkBackground else ColorPalette.FlashBackground
            }

            EvreZaState2.Blocked, EvreZaState2.Disabled -> ColorPalette.DisabledBackground
            else -> ColorPalette.IdleBackground
        },
        animationSpec = tween(200),
        label = ""
    )

    val height = 80.dp
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Blocked is the only state that turns taps off here.
        Box(
            modifier = Modifier
                .size(height)
                .background(backgroundColor, CircleShape)
                .clip(CircleShape)
                .clickable(enabled = state != EvreZaState2.Blocked) { onActionToggle() },
            contentAlignment = Alignment.Center
        ) {
            // Switches between the loading indicator and the action icon
            Crossfade(
                targetState = state == EvreZaState2.Loading,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.Center),
                label = ""
            ) { isLoading ->
                if (isLoading) {
                    LoadingIndicator(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(24.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = if (isHonk) R.drawable.ic_volume_up_24px else R.drawable.ic_light_flash_24px),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = iconColor
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(
                id = when (state) {
                    // Enabled and Disabled both show the success title. Every other state shows
                    // the plain action title.
                    EvreZaState2.Enabled, EvreZaState2.Disabled -> if (isHonk) R.string.home_honk_success_title else R.string.home_flash_success_title
                    else -> if (isHonk) R.string.home_honk_title else R.string.home_flash_title
                }
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyStyle(),
        )

    }
}

/**
 * Bottom-sheet content explaining the background location and nearby-device permissions. The main
 * button either opens the app's system settings or requests the permissions again, depending on
 * the permission state. Both buttons hide the sheet.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun showBackgroundLocationRationale(
    pakPermissionsState: MultiplePermissionsState,
    pakBackgroundPermissionState: PermissionState,
    toHideBottomSheet: () -> Unit,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_bt_error),
        tint = ColorPalette.Color20,
        contentDescription = null,
        modifier = Modifier
            .padding(start = 24.dp, top = 32.dp)
            .size(32.dp),
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.home_background_location_permission_rationale_title),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = AppTypography.Title,
    )
    Text(
        text = stringResource(R.string.home_background_location_permission_rationale_description),
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp),
        color = ColorPalette.Color28,
    )
    // Used only on API levels above Q, for the system's label of the background location option.
    val packageManager = LocalContext.current.packageManager
    val bluetoothAndLocationOn =
        stringResource(R.string.home_background_location_permission_rationale_bullet_bluetooth_and_location_on)
    val nearbyDevices =
        stringResource(R.string.home_background_location_permission_rationale_bullet_nearby_devices)
    BulletList(
        // The background location bullet only applies from Android 10 on
        texts = when {
            // Q itself fills the background location bullet from a string resource. Later versions
            // use the system-provided option label.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> arrayOf(
                bluetoothAndLocationOn,
                nearbyDevices,
            )
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> arrayOf(
                bluetoothAndLocationOn,
                stringResource(R.string.home_background_location_permission_rationale_bullet_background_location, stringResource(R.string.home_background_location_permission_rationale_always_allow)),
                nearbyDevices,
            )
            else -> arrayOf(
                bluetoothAndLocationOn,
                stringResource(R.string.home_background_location_permission_rationale_bullet_background_location, packageManager.backgroundPermissionOptionLabel),
                nearbyDevices,
            )
        },
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
    )
    val ctx = LocalContext.current
    // Once all permissions are granted, or the system would show a rationale, the label and the
    // action switch to settings. Otherwise the permission dialog is launched again. For example,
    // after one denial with shouldShowRationale true, the button opens settings.
    ActionButton(
        R.string.home_background_location_permission_rationale_settings
            .takeIf { pakPermissionsState.allPermissionsGranted || pakPermissionsState.shouldShowRationale }
            ?: R.string.home_background_location_permission_rationale_button,
        Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
        onClick = {
            AppLogger.log(
                "PAK Permissions ALL ${if (pakPermissionsState.allPermissionsGranted) "Granted" else "Denied"}" +
                        " shouldShowRationale=${pakPermissionsState.shouldShowRationale}\n" +
                        "${pakPermissionsState.permissions.joinToString { it.permission + " " + it.status }}\n" +
                        "background ${pakBackgroundPermissionState.status}"
            )
            if (pakPermissionsState.allPermissionsGranted || pakPermissionsState.shouldShowRationale)
                ctx.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.example.carapp")
                    )
                )
            else
                pakPermissionsState.launchMultiplePermissionRequest()

            toHideBottomSheet()
        },
    )
    // Only hides the sheet and changes no permission state.
    SecondaryButton(
        R.string.home_digital_key_create_banner_dismiss,
        Modifier.padding(horizontal = 24.dp),
        onClick = { toHideBottomSheet() },
    )
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Full-width navigation row on a grey background, with an icon, a label and an arrow.
 * isTopConnected rounds the top corners to 8dp and isBottomConnected rounds the bottom ones. With
 * neither set, all corners are square.
 */
@Composable
fun showActionRow(
    textId: Int,
    iconId: Int,
    isTopConnected: Boolean = false,
    isBottomConnected: Boolean = false,
    onClick: () -> Unit
) {
    val topRadius: Float = if (isTopConnected) 8f else 0f
    val bottomRadius: Float = if (isBottomConnected) 8f else 0f
    val shape = RoundedCornerShape(
        topStart = topRadius.dp,
        topEnd = topRadius.dp,
        bottomEnd = bottomRadius.dp,
        bottomStart = bottomRadius.dp
    )
    // Background comes before clip, and the clickable follows the clip, so the touch ripple stays
    // within the rounded shape. The inner padding insets the content.
    val modifier = Modifier
        .height(56.dp)
        .padding(horizontal = 16.dp)
        .background(
            color = ColorPalette.Color23,
            shape = shape
        )
        .clip(shape)
        .clickable { onClick() }
        .padding(16.dp)


    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = stringResource(textId),
            style = AppTypography.Button
        )

        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = ColorPalette.Color27
        )
    }
}

/**
 * Warning card shown while something on the car is open. Its arrow button opens a bottom sheet
 * whose call-to-action hides that sheet again.
 */
@Composable
fun showOpenDoorSheet(
    toShowBottomSheet: (openBottomSheet: @Composable ColumnScope.() -> Unit) -> Unit,
    toHideBottomSheet: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .background(color = ColorPalette.Color23, shape = RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Alert icon
            Icon(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null,
                tint = ColorPalette.Color20
            )

            Spacer(Modifier.height(8.dp))

            // Title
            Text(
                text = stringResource(R.string.home_open_door_sheet_title),
                style = AppTypography.TitleSmall
            )

            Spacer(Modifier.height(4.dp))

            // Subtitle
            Text(
                text = stringResource(R.string.home_open_door_banner_subtitle),
                color = ColorPalette.Color28,
                style = AppTypography.Overline
            )
        }

        // Only the arrow button opens the sheet. The rest of the card is not clickable.
        IconButton(onClick = {
            toShowBottomSheet {
                OpenDoorSheetContent(onCtaClick = toHideBottomSheet)
            }
        }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null
            )
        }
    }
    // Adds 24dp below the card on top of its own 24dp bottom padding.
    Spacer(Modifier.height(24.dp))
}

/**
 * Climate and car location rows joined as one block, with a separator between them. Each row's
 * enabled state comes from its permission flow, and each flow counts as enabled until it first
 * emits.
 */
@Composable
internal fun ClimateAndLocationCards(
    carStatus: CarStatus,
    climateRemoteControl: Flow<Boolean>,
    carLocation: Flow<Boolean>,
    context: Context
) {
    // Until the flow emits, the climate row shows the current climate state description and
    // accepts taps.
    val isClimateControlEnabled by climateRemoteControl.collectAsState(initial = true)
    EvreZaOptionRow(
        iconRes = R.drawable.ic_custom_climate,
        title = stringResource(R.string.home_climate_title),
        subtitle = stringResource(if (isClimateControlEnabled) carStatus.climateControlState.descriptionResId else R.string.home_car_location_description_unavailable),
        enabled = isClimateControlEnabled,
        topSpacing = true,
        bottomSpacing = false,
        onClick = {
            context.startActivity(Intent(context, myCar.climateActivity))
        }
    )
    RowSeparator()
    val isCarLocationEnabled by carLocation.collectAsState(initial = true)
    // With permission, the known address is shown, or the unknown-location text when it is null.
    // Without permission, the unavailable text is shown.
    val subtitle = if (isCarLocationEnabled) {
        carStatus.vehicleAddress ?: stringResource(R.string.home_car_location_unknown_title)
    } else {
        stringResource(R.string.home_car_location_description_unavailable)
    }
    EvreZaOptionRow(
        iconRes = R.drawable.ic_pin_location,
        title = stringResource(R.string.home_car_location_title),
        subtitle = subtitle,
        enabled = isCarLocationEnabled,
        topSpacing = false,
        bottomSpacing = true,
        onClick = {
            context.startActivity(LynkRoutingMapActivity.newInstance(context, null, MapViewState.DEFAULT))
        }
    )
}

/**
 * Overline-styled section heading with 16dp side and bottom padding.
 */
@Composable
fun SectionTitle(titleRes: Int) {
    androidx.compose.material.Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        style = AppTypography.Overline
    )
}

/**
 * Header row: the Bluetooth key indicator, the selected car's name, and a car selector button. In
 * the call shown, hasSelectableRoles carries the Bluetooth hardware flag, bluetoothEnabledData the
 * location LiveData, bottomSheetState the Bluetooth-on result, and bluetoothKeyState the
 * activation result. onSelectedVinChanged is the Bluetooth connection starter.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)
@Composable
internal fun HomeScreen(
    homeViewModel: HomeScreenViewModel,
    evreZaConnectionState: BluetoothLeConnectionState,
    selectedRole: CarRole?,
    carRolesState: ResultState<List<CarRole>>,
    carRolesList: List<CarRole>?,
    permissionState: MultiplePermissionsState,
    permissionRationaleState: PermissionState,
    hasSelectableRoles: Boolean,
    bluetoothEnabledData: LiveData<Boolean>,
    bottomSheetState: ResultState<Boolean>,
    bluetoothKeyState: ResultState<Boolean>,
    personalisationButtonClicked: () -> Unit,
    openSheet: (Int, String?, @Composable ColumnScope.() -> Unit) -> Unit,
    showBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit,
    onKeyStatusClick: () -> Unit,
    updateSelectedCarRole: (CarRole) -> Unit,
    acceptCarSelected: () -> Unit,
    onSelectedVinChanged: (String) -> Unit,
    vinAliasMap: Map<String, String>
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 5.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Treated as true until the LiveData emits.
        val bluetoothEnabled by bluetoothEnabledData.observeAsState(initial = true)
        // On API levels 29 and 30 the permission status must be granted as well.
        val currentPermission = permissionState.allPermissionsGranted &&
            (permissionRationaleState.status.isGranted || Build.VERSION.SDK_INT !in 29..30)
        val permissionBottomSheet = bottomSheetState.getOrNull() ?: false
        // Given the mapping above, these are the same five inputs the status page resolves for its
        // banners.
        val connectionState = ConnectionState.resolve(
            result = evreZaConnectionState,
            deviceSupportsBluetooth = hasSelectableRoles,
            fineLocationEnabled = currentPermission && bluetoothEnabled,
            pakActivated = bluetoothKeyState.getOrNull() == true,
            bleEnabled = permissionBottomSheet
        )

        // Positional: showBottomSheet becomes the indicator's content callback and
        // onKeyStatusClick becomes its onGranted.
        BluetoothKeyStatus(
            connectionState,
            bluetoothKeyState,
            permissionState,
            permissionRationaleState,
            showBottomSheet,
            onKeyStatusClick
        )
        Spacer(Modifier.width(8.dp))
        val carDefaultName = stringResource(id = R.string.home_title)
        // Uses the alias for the selected VIN. A missing VIN or alias shows the default home
        // title.
        val vinName = vinAliasMap[selectedRole?.vin]
        androidx.compose.material.Text(
            text = vinName ?: carDefaultName,
            modifier = Modifier
                .weight(0.8f)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = { homeViewModel.navigator.navigateTo(NavRoute.Settings) },
                    onDoubleClick = { homeViewModel.navigator.navigateTo(NavRoute.Settings) },
                    onClick = {}
                ),
            style = AppTypography.Headline
        )
        // Separate holder for the role shown as selected in the overlay. It is reset to the
        // current role on each open, so a choice not confirmed in an earlier overlay does not
        // carry over.
        val currentSelectedRole = remember { mutableStateOf(selectedRole) }
        // Each newly selected role with a VIN is reported once. In the call shown, that starts a
        // Bluetooth connection for that VIN.
        LaunchedEffect(selectedRole) {
            currentSelectedRole.value = selectedRole
            selectedRole?.vin?.let(onSelectedVinChanged)
        }
        // Reads as (not Error and not Success) or more than one role. The selector therefore shows
        // while roles are still loading, and hides after a Success with one role or none.
        if (carRolesState !is ResultState.Error && carRolesState !is ResultState.Success || (carRolesList?.size ?: 0) > 1) {
            androidx.compose.material.IconButton(
                onClick = {
                    currentSelectedRole.value = selectedRole
                    val sheetTitle = R.string.car_selection_title
                    openSheet(sheetTitle, null) {
                        // The overlay gets the selection holder and the callbacks. In the call
                        // shown, acceptCarSelected is the retry callback for loading cars.
                        CarRolesOverlay(carRolesState, selectedRole, carRolesList, acceptCarSelected, updateSelectedCarRole, currentSelectedRole, personalisationButtonClicked, vinAliasMap, carDefaultName)(this)
                    }
                }
            ) {
                androidx.compose.material.Icon(
                    painter = painterResource(R.drawable.ic_down_arrow_24px),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = androidx.compose.material.MaterialTheme.colors.onSurface
                )
            }
        }
    }
}

/**
 * Key activation banner with a confirm button that starts the add-key flow and a dismiss button
 * that calls dismissCreateBanner. When showCarStatus is true, the confirm button is disabled and
 * the dismiss button is rendered unselected.
 */
@Composable
internal fun EvreZaBanner(showCarStatus: Boolean, dismissCreateBanner: () -> Unit) {
    val context = LocalContext.current
    // Nullable. If no activity is returned, the confirm tap does nothing, because of the safe call
    // below.
    val activity = context.getActivity()
    val enabled = !showCarStatus

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(BannerBackground, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        androidx.compose.material.Icon(
            painter = painterResource(R.drawable.ic_vpn_key_24px),
            contentDescription = null,
            modifier = Modifier,
            tint = androidx.compose.material.MaterialTheme.colors.onSurface
        )
        Spacer(Modifier.height(8.dp))
        androidx.compose.material.Text(
            text = stringResource(BannerType.NO_PAK_ACTIVATED.titleResId),
            color = androidx.compose.material.MaterialTheme.colors.onSurface
        )
        Spacer(Modifier.height(24.dp))
        // The add-key intent is started from the activity, not from the plain context.
        ActionButton(
            textId = R.string.home_digital_key_create_banner_confirm,
            enabled = enabled,
            onClick = {
                activity?.startActivity(evreZaDependency.getEvreZaActivityIntentWithAddKeyLaunch())
            }
        )

        Spacer(Modifier.height(16.dp))
        // The dismiss action stays available whatever the enabled flag, which only sets its
        // selected look.
        SecondaryButton(
            textId = R.string.home_digital_key_create_banner_dismiss,
            selected = enabled,
            onClick = {
                dismissCreateBanner()
            }
        )
    }
}
