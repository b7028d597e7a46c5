package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.network.ApiResult

suspend fun InsuranceDetailsViewModel.fetchInsuranceInfo() {
        _uiState.value = InsuranceUiState.Loading
        // Any non-success result shows Unavailable, not a failure state.
        when (val result = carSharingRepository.getInsuranceInfo(vin)) {
            is ApiResult.ApiResultSuccess -> {
                val insuranceProvider = result.data?.result?.insuranceProvider ?: return
                _uiState.value = InsuranceUiState.InsuranceInfo(insuranceProvider)
            }

            else -> _uiState.value = InsuranceUiState.Unavailable
        }
    }
