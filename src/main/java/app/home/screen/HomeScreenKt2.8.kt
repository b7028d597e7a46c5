package app.home.screen

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.common.ResultState
import app.evreza.BluetoothLeConnectionState
import app.vehicle.CarStatus
import app.home.state.ConnectionState
import app.home.state.EvreZaMessage
import app.ui.components.ActionButton
import app.ui.components.RowSeparator
import app.ui.components.SecondaryButton
import app.ui.theme.BannerBackground
import app.ui.theme.TakeoffTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.a_2
import com.google.accompanist.permissions.isGranted
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.evreza.util.getActivity
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.lynkrouting.LynkRoutingMapActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingClimateActivity
import eu.normelio.module.myvehicle.myCar
import kotlinx.coroutines.flow.Flow

/**
 * Climate row, then a separator, then the car location row. Each row is enabled or disabled by its
 * own flow, and each opens its own activity on click.
 */
@Composable
internal fun ClimateAndLocationCards(
    carStatus: CarStatus,
    climateRemoteControl: Flow<Boolean>,
    carLocation: Flow<Boolean>,
    context: Context
) {
    // Starts as enabled, so until the flow emits, the row shows the live climate description
    // instead of the unavailable text.
    val isClimateControlEnabled by climateRemoteControl.collectAsState(initial = true)
    EvreZaOptionRow(
        iconRes = R.drawable.ic_custom_climate,
        title = stringResource(R.string.home_climate_title),
        subtitle = stringResource(if (isClimateControlEnabled) carStatus.climateControlState.descriptionRes else R.string.home_car_location_description_unavailable),
        enabled = isClimateControlEnabled,
        highlighted = true,
        showChevron = false,
        onClick = {
            context.startActivity(Intent(context, myCar.climateActivity))
        }
    )
    RowSeparator()
    // Same optimistic start as the climate row: the location counts as available until the flow
    // emits.
    val isCarLocationEnabled by carLocation.collectAsState(initial = true)
    val subtitle = if (isCarLocationEnabled) {
        // When the location is available but there is no text for it yet, the row shows the
        // "unknown" title instead.
        carStatus.locationText ?: stringResource(R.string.home_car_location_unknown_title)
    } else {
        stringResource(R.string.home_car_location_description_unavailable)
    }
    EvreZaOptionRow(
        iconRes = R.drawable.ic_pin_location,
        title = stringResource(R.string.home_car_location_title),
        subtitle = subtitle,
        enabled = isCarLocationEnabled,
        highlighted = false,
        showChevron = true,
        onClick = {
            context.startActivity(LynkRoutingMapActivity.newInstance(context, null, MapViewState.DEFAULT))
        }
    )
}

@Composable
fun SectionTitle(titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        style = TakeoffTheme.Captions.AllCapsLegal
    )
}

/**
 * Header row with the key status, then the car name, then the optional car selector. The
 * connection state is rebuilt from the current inputs on every recomposition.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)
@Composable
internal fun HomeScreen(
    homeViewModel: HomeScreenViewModel,
    evreZaConnectionState: BluetoothLeConnectionState,
    selectedRole: CarRole?,
    carRolesState: ResultState<List<CarRole>>,
    carRolesList: List<CarRole>?,
    permissionState: a_2,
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
        // Bluetooth counts as on until the LiveData first emits, so an "off" state is not flashed
        // at start.
        val bluetoothEnabled by bluetoothEnabledData.observeAsState(initial = true)
        // On API levels 29 and 30 the permission status must be granted as well.
        val currentPermission = permissionState.b() &&
            (permissionRationaleState.status.isGranted || Build.VERSION.SDK_INT !in 29..30)
        // A bottom-sheet state that is loading or failed counts as false.
        val permissionBottomSheet = bottomSheetState.getOrNull() ?: false
        val connectionState = ConnectionState.resolve(
            bluetoothAdapterConnectionState = evreZaConnectionState,
            hasSelectableRoles = hasSelectableRoles,
            permissionCoarseAndFineLocation = currentPermission,
            permissionBottomSheet = permissionBottomSheet,
            enabledBluetooth = bluetoothEnabled
        )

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
        // With no selected role, or a VIN that has no alias, the lookup yields null and the
        // default home title is shown.
        val vinName = vinAliasMap[selectedRole?.vin]
        // Only a long press or double tap opens Settings. A single tap does nothing, and
        // indication = null means there is no ripple.
        Text(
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
            style = TakeoffTheme.Texts.HeadlineMedium
        )
        // Holds the role picked inside the sheet. remember keeps only the first value, so the
        // effect below copies every new selectedRole into it.
        val currentSelectedRole = remember { mutableStateOf(selectedRole) }
        LaunchedEffect(selectedRole) {
            currentSelectedRole.value = selectedRole
            // A null role, or a role without a VIN, reports nothing.
            selectedRole?.vin?.let(onSelectedVinChanged)
        }
        // && binds tighter than ||, so the selector arrow shows while roles are still loading
        // (state neither Error nor Success) or whenever more than one role is known. After an
        // error, or a success with zero or one role, it is hidden; a null list counts as zero.
        if (carRolesState !is ResultState.Error && carRolesState !is ResultState.Success || (carRolesList?.size ?: 0) > 1) {
            // Each opening resets the pending choice to the committed role, so a choice left in a
            // dismissed sheet is not carried into the next one.
            IconButton(
                onClick = {
                    currentSelectedRole.value = selectedRole
                    val sheetTitle = R.string.car_selection_title
                    openSheet(sheetTitle, null) {
                        CarRolesOverlay(carRolesState, selectedRole, carRolesList, acceptCarSelected, updateSelectedCarRole, currentSelectedRole, personalisationButtonClicked, vinAliasMap, carDefaultName)
                    }
                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_down_arrow_24px),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = MaterialTheme.colors.g()
                )
            }
        }
    }
}

/**
 * Banner shown when no key is active. It offers a create action and a dismiss action.
 */
@Composable
internal fun EvreZaBanner(showCarStatus: Boolean, dismissCreateBanner: () -> Unit) {
    val context = LocalContext.current
    val activity = context.getActivity()
    // Both buttons are disabled while showCarStatus is true.
    val enabled = !showCarStatus

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(BannerBackground, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_vpn_key_24px),
            contentDescription = null,
            modifier = Modifier,
            tint = MaterialTheme.colors.g()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(EvreZaMessage.NO_PAK_ACTIVATED.textRes),
            color = MaterialTheme.colors.g()
        )
        Spacer(Modifier.height(24.dp))
        ActionButton(
            buttonText = R.string.home_digital_key_create_banner_confirm,
            enabled = enabled,
            onClick = {
                activity.startActivity(Intent(activity, LynkRoutingClimateActivity::class.java))
            }
        )

        Spacer(Modifier.height(16.dp))
        SecondaryButton(
            buttonText = R.string.home_digital_key_create_banner_dismiss,
            enabled = enabled,
            onClick = {
                dismissCreateBanner()
            }
        )
    }
}
