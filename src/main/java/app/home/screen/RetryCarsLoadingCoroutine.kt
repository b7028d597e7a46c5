/*
 * Suspend lambda that asks the view model's user profile repository to load the active vehicle
 * roles again.
 */
package app.home.screen

import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.CoroutineScope

class RetryCarsLoadingCoroutine(
    val viewModel: HomeScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userProfileRepository.loadActiveVehicleRoles()
    }
}
