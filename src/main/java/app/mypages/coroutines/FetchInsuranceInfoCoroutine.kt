/*
 * Loads insurance info for the view model's vin and maps the response to an InsuranceUiState on
 * uiState.
 */
package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetInsuranceInfoResponse

suspend fun InsuranceDetailsViewModel.fetchInsuranceInfo() {
        uiState.value = InsuranceUiState.Loading
        when (val result = carSharingSetupRepository.getInsuranceInfo(vin)) {
            is ApiResult.ApiResultSuccess<GetInsuranceInfoResponse> -> {
                // A null data, result or provider each set Unavailable; the early return keeps
                // InsuranceInfo from overwriting it.
                val insuranceProvider = result.data?.result?.insuranceProvider ?: run {
                    uiState.value = InsuranceUiState.Unavailable
                    return
                }
                uiState.value = InsuranceUiState.InsuranceInfo(insuranceProvider)
            }

            else -> uiState.value = InsuranceUiState.Unavailable
        }
    }
