/*
 * Sends a horn honk through vehicleProfileRepository, wrapped in the view model's
 * runVehicleCommand with arguments 3 and true.
 */
package app.home.screen

import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import eu.normelio.module.vehicle.action.HornAction

internal class HonkCommand(
    private val viewModel: HomeScreenViewModel,
) {
    suspend operator fun invoke() {
        viewModel.runVehicleCommand(3, true) {
            viewModel.vehicleProfileRepository.sendHornAction(
                HornAction.HONK,
            )
        }
    }
}
