/*
 * Sends new insurance info for vin and reports progress on uiState: Updating first, then
 * UpdateSucceeded or UpdateFailed.
 */
package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.network.ApiResult

suspend fun InsuranceDetailsViewModel.updateInsuranceInfo(insuranceInfo: String) {
        uiState.value = InsuranceUiState.Updating
        val result = carSharingSetupRepository.updateInsuranceInfo(insuranceInfo, vin)
        // Any non-success ApiResult counts as UpdateFailed.
        uiState.value = when (result) {
            is ApiResult.ApiResultSuccess<*> -> InsuranceUiState.UpdateSucceeded
            else -> InsuranceUiState.UpdateFailed
        }
    }
