/*
 * Checks activation for the current customer and stores it as isPakActivated when the selected
 * role has a non-empty VIN.
 */
package app.home.screen

import app.apiresult.ApiResult
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.flow.update
import logging.Logger2

internal suspend fun HomeScreenViewModel.updatePhoneAsKeyActivated() {
    val apiResult = evreZaRepository.checkPhoneAsKeyActivated(
        userProfileRepository.customerId
    )
    // A failure or any non-true value becomes Success(false), so errors read as not activated.
    val activated = apiResult.getOrNull() == true
    val vin = appStateRepository.selectedCarRole?.vin
    Logger2.log("PAK carRoles updatePhoneAsKeyActivated vin=$vin activated=$apiResult")
    if (!vin.isNullOrEmpty()) {
        screenStateMutable.update { state ->
            state.copy(isPakActivated = ApiResult.Success(activated))
        }
    }
}
