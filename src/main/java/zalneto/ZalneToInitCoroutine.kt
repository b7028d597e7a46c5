package zalneto

import api.ApiResult
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel
import logging.Logger

class ZalneToInitCoroutine(private val viewModel: ZalneToWebViewModel) {
    suspend fun run() {
        // Loading is published before the suspending call, so observers show progress while the
        // request runs.
        viewModel.urlResult.j(DataState.Loading)

        when (val result = viewModel.paymentUseCase.getPaymentToken(viewModel.market)) {
            is ApiResult.ApiResultPending -> viewModel.urlResult.j(DataState.Loading)
            is ApiResult.ApiResultLoading -> viewModel.urlResult.j(DataState.Failure(result.throwable))
            is ApiResult.ApiResultError -> viewModel.urlResult.j(
                DataState.Error(
                    result.errorMessage,
                    result.errorCode
                )
            )

            is ApiResult.ApiResultSuccess -> {
				// A success without a token is only logged, and urlResult stays at Loading.
				result.data?.also { securityToken ->
					viewModel.urlResult.j(
						DataState.Success(
							securityToken
						)
					)
				} ?: Logger.log("GetPaymentToken failed - securityToken not present")
			}
		}
    }
}
