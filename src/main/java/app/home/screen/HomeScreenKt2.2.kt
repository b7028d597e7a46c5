package app.home.screen

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.normelio.app.crisp.data.account.impl.AccountState
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.flow.update
import mycar.MyCarDialog
import resource.Resource
import app.vehicle.CarStatus
import vehicle.status.VehicleState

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
    toShowScreenOverlay: (Int, String, @Composable ColumnScope.() -> Unit) -> Unit,
    toShowBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit,
    toHideBottomSheet: () -> Unit,
    onCarRoleSelect: (CarRole?) -> Unit,
    onRetryCarsLoading: () -> Unit,
    establishBtConnection: (String) -> Unit,
    updateBluetoothHwAvailableState: (Boolean) -> Unit,
    updateBluetoothOnState: (Boolean) -> Unit,
    updateDoorsLockStatus: (Resource<Boolean>) -> Unit,
    refreshFirebaseDbUrls: (Resource<HelpAndSupport>) -> Unit,
    onConnectionChanged: (Boolean) -> Unit,
    onShowMyCarDialog: (MyCarDialog) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()

    val basePermissions = arrayListOf(
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE"
    )
    // On 29 and 30, background location is asked for together with fine location. From 31 on, only
    // the Bluetooth runtime permissions are added. Below 29, legacy BLUETOOTH and coarse location
    // are added.
    val sdk = Build.VERSION.SDK_INT
    // The Bluetooth permissions to ask for depend on the Android version
    val permissionsState = rememberMultiplePermissionsState(
        when {
            sdk == 29 || sdk == 30 -> basePermissions + arrayListOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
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
    // This state is tracked on every SDK, including 31 and up, where the multiple request does not
    // contain background location.
    val backgroundLocationState = rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION")

    val accountState by viewModel.accountState.collectAsState(AccountState.Initial)
    // Runs on every recomposition, so this line is logged repeatedly.
    nz.a_2.a.a(
        "PAK Permissions ALL " + (if (permissionsState.allPermissionsGranted) "Granted" else "Denied") +
            " shouldShowRationale=" + permissionsState.shouldShowRationale +
            "\nrevoked=" + permissionsState.revokedPermissions.joinToString { it.permission } +
            "\naccountLoginState=" + accountState.javaClass.simpleName +
            " toRequest=" + (accountState is AccountState.Connected) +
            "\nbackground " + (if (backgroundLocationState.status.isGranted) "Granted" else "Denied") +
            " shouldShowRationale=" + backgroundLocationState.status.shouldShowRationale
    )

    val permissionsRequest = uiState.permissionsRequest
    // Each key change restarts the effect. A rationale change or a change of account state can
    // therefore show the system dialog again.
    LaunchedEffect(
        permissionsState.allPermissionsGranted,
        permissionsState.shouldShowRationale,
        accountState,
        permissionsRequest,
        backgroundLocationState
    ) {
        // Permissions are requested only while the account is connected and at least one
        // permission is missing. permissionsRequest is a key but is not read here, so any change
        // to it asks again for whatever is still missing.
        if (accountState is AccountState.Connected && !permissionsState.allPermissionsGranted) {
            permissionsState.launchMultiplePermissionRequest()
        }
    }

    val carRolesResource by viewModel.carRoles.collectAsState(Resource.Initial)
    var carRoles by remember { mutableStateOf<List<CarRole>?>(null) }
    val selectedCarRole = uiState.selectedCarRole
    val selectedVin = uiState.selectedVin
    LaunchedEffect(carRolesResource, selectedCarRole) {
        carRoles = carRolesResource.data
        nz.a_2.a.a(
            "carRoles effect roles=" + carRoles?.size + " selected vin=" + selectedVin +
                " role=" + selectedCarRole?.vin + " type=" + selectedCarRole?.carRoleType?.name
        )
        val roles = carRoles
        if (roles != null) {
            // Keep the selected car when it is still valid, else fall back to the first one
            if (selectedCarRole != null && CarRole.isVinValid(selectedCarRole.vin) && roles.contains(selectedCarRole)) {
                onCarRoleSelect(selectedCarRole)
            } else {
                roles.firstOrNull()?.let { onCarRoleSelect(it) } ?: onCarRoleSelect(null)
            }
        } else if (hasCarRoles == false) {
            onCarRoleSelect(viewModel.defaultCarRole)
        }
    }

    val carsResource by viewModel.carsResource.collectAsState(Resource.Initial)
    val vehicleState by viewModel.vehicleState.collectAsState()
    var vehicleStateResolved by remember { mutableStateOf(false) }
    // The first run of this effect is what releases the screen, and it runs only after the first
    // composition, so LoadingContent always shows for at least one frame. The flag is never reset,
    // so a later vehicleState change switches directly between the two screens.
    LaunchedEffect(vehicleState) {
        vehicleStateResolved = true
    }

    if (vehicleStateResolved) {
        if (vehicleState == VehicleState.HAS_VEHICLE) {
            CarHolderScreen(
                carStatus,
                viewModel,
                hasCarRoles,
                carsResource,
                selectedCarRole,
                carRolesResource,
                carRoles,
                uiState.carDetails,
                uiState.primaryKeyStatus,
                uiState.secondaryKeyStatus,
                permissionsState,
                backgroundLocationState,
                uiState.isBluetoothHwAvailable,
                uiState.doorsLockStatus,
                permissionsRequest,
                uiState.isBluetoothOn,
                uiState.btConnection,
                uiState.firebaseUrlsState,
                viewModel.connectionState,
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
                    // The VIN is read when the rationale is dismissed, so the ignore flag is
                    // stored for whichever car is selected at that moment. permissionRationale is
                    // then cleared so the rationale is hidden.
                    val vin = uiState.selectedCarRole?.vin
                    viewModel.repositoryProvider.appStorageRepository.setIgnoreRationale(vin)
                    viewModel.viewModelState.update { it.copy(permissionRationale = null) }
                },
                refreshFirebaseDbUrls,
                onConnectionChanged,
                onShowMyCarDialog
            )
        } else {
            NonCarHolderScreen(
                viewModel,
                hasCarRoles,
                uiState.firebaseUrlsState,
                carsResource,
                uiState.titleText,
                uiState.descriptionText,
                toShowScreenOverlay,
                refreshFirebaseDbUrls,
                onConnectionChanged
            )
        }
    } else {
        LoadingContent()
    }
}
