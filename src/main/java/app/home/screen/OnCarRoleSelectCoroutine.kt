/*
 * Suspend lambda that applies a car role choice to the home screen view model.
 */
package app.home.screen

import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class OnCarRoleSelectCoroutine(
    val role: CarRole?,
    val viewModel: HomeScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null role only clears the selection. Cached data, permissions and screen state are
        // left untouched.
        if (role == null) {
            viewModel.selectCarRole(null, null)
            return
        }
        // Cached data belongs to the previously selected car
        if (role.vin != viewModel.uiState.value.selectedCarRole?.vin) {
            viewModel.vehicleProfileRepository.vehiclePollData.clearAllCachedData()
        }
        val vin = role.vin
        viewModel.selectCarRole(role, vin)
        viewModel.permissionRepository.loadEnabledPermissions()
        // Screen state records the same role and VIN and marks a role as selected. This happens
        // only after selectCarRole and the permission load have been called.
        viewModel.screenStateMutable.update {
            it.copy(appSelectedVin = vin, selectedCarRole = role, isCarRoleSelected = true)
        }
    }
}
