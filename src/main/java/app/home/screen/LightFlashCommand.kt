package app.home.screen

import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import eu.normelio.module.vehicle.action.LightAction

/**
 * Sends a light flash through vehicleProfileRepository, wrapped in the view model's
 * runVehicleCommand with arguments 6 and false.
 */
internal class LightFlashCommand(
    private val viewModel: HomeScreenViewModel,
) {
    suspend operator fun invoke() {
        viewModel.runVehicleCommand(6, false) {
            viewModel.vehicleProfileRepository.sendLightAction(
                LightAction.FLASH,
            )
        }
    }
}
