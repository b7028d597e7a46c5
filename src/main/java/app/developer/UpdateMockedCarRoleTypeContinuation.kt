/*
 * Stores the mocked car role in the developer view model's uiState, after logging it with the
 * selected role.
 */
package app.developer

import com.normelio.app.crisp.data.user.CarRoleTypes
import kotlinx.coroutines.flow.update
import logging.Logger.appLogger

internal suspend fun updateMockedCarRoleType(
    carRoleTypes: CarRoleTypes?,
    viewModel: DeveloperViewModel
) {
    val seleCarRole = viewModel.appStateRepository.selectedCarRole
    appLogger.log("carRoles Mock carRoleType to $carRoleTypes $seleCarRole")
    viewModel.uiState.update { it.copy(mockedCarRoleType = carRoleTypes) }
    // A null role only clears the state field; the repository is not called.
    carRoleTypes?.let { viewModel.userRepository.setMockActiveVehicle(it) }
}
