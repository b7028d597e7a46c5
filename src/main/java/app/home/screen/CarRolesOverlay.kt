/*
 * Renders a car-switching list inside a column: one selectable row per car role, then a confirm
 * button. When the roles are not loaded, it shows a retry screen instead. Tapping a row only
 * writes the shared selectedRoleState. Confirm passes that selection to onRoleSelected and then
 * calls onConfirm.
 */
package app.home.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.apiresult.ApiResult
import app.common.getStringResource
import app.drawer.ActionButton
import app.drawer.OptionRow
import logging.Logger
import app.ui.theme.ColorPalette
import app.webview2.RetryLoadingCarsScreen
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.prod.normelio_app_android.R

internal class CarRolesOverlay(
    private val roles: ApiResult<List<CarRole>>,
    private val role: CarRole?,
    private val carRoles: List<CarRole>?,
    private val onBack: () -> Unit,
    private val onRoleSelected: (CarRole) -> Unit,
    private val selectedRoleState: MutableState<CarRole?>,
    private val onConfirm: () -> Unit,
    private val vinNames: Map<String, String>,
    private val defaultCarName: String,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Runs on every recomposition, logging the load result, current and selected VINs and the
        // list size.
        Logger.log("carRoles overlay $roles role.vin=${role?.vin} actualVin=${selectedRoleState.value?.vin} size=${carRoles?.size}")
        Spacer(modifier = Modifier.height(24.dp))
        // A null carRoles passes this check as well as a non-empty one, so after a successful load
        // only an empty list reaches the retry screen.
        if (roles is ApiResult.Success && carRoles?.isEmpty() != true) {
            val maxIndex = carRoles?.lastIndex ?: 0
            // Titles come from vinNames, or defaultCarName for unknown VINs; a row is selected
            // when its VIN matches the pending selection.
            carRoles?.forEachIndexed { i, carRole ->
                OptionRow(
                    title = vinNames[carRole.vin] ?: defaultCarName,
                    subtitle = carRole.toSwitchCarTitle(
                        ownershipText = CarRole.getOwnershipText(carRole.carRoleType).getStringResource()
                    ),
                    backgroundColor = ColorPalette.Color25,
                    selected = selectedRoleState.value?.vin == carRole.vin,
                    showTopSpacing = i == 0,
                    isLast = i == maxIndex,
                    onSelect = { selectedRoleState.value = carRole }
                )
            }
            // weight needs ColumnScope, hence with(scope); it pushes the button toward the bottom.
            Spacer(modifier = with(scope) { Modifier.weight(0.9f) })
            // Confirm is enabled only when the pending selection differs from the current role and
            // isVinValid accepts its VIN.
            val enabled = selectedRoleState.value != role
                    && CarRole.isVinValid(selectedRoleState.value?.vin)
            val modifier = Modifier.padding(horizontal = 16.dp)
            // Keyed on the state object rather than its value, so the selection is read at click
            // time.
            val onConfirmClick = remember(onRoleSelected, selectedRoleState, onConfirm) {
                {
                    onRoleSelected.invoke(selectedRoleState.value!!)
                    onConfirm.invoke()
                }
            }
            ActionButton(
                R.string.car_selection_confirm_title,
                modifier,
                enabled,
                true,
                onClick = onConfirmClick
            )
            Spacer(modifier = Modifier.height(32.dp))
        } else {
            RetryLoadingCarsScreen(
                R.drawable.ic_switch_cars,
                roles,
                remember(onBack) { { onBack() } }
            )
        }
    }
}
