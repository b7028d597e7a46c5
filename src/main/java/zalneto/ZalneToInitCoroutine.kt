/*
 * Fetches a payment token for the view model's market and publishes the outcome to urlResult. It
 * posts Loading before the call and then one state derived from the ApiResult variant.
 */
package zalneto

import app.network.ApiResult
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel
import logging.Logger

class ZalneToInitCoroutine(private val viewModel: ZalneToWebViewModel) {
    suspend fun run() {
        viewModel.urlResult.postValue(DataState.Loading)

        when (val result = viewModel.paymentUseCase.getPaymentToken(viewModel.market)) {
            is ApiResult.ApiResultPending -> viewModel.urlResult.postValue(DataState.Loading)
            is ApiResult.ApiResultLoading -> viewModel.urlResult.postValue(DataState.Failure(result.throwable))
            is ApiResult.ApiResultError -> viewModel.urlResult.postValue(
                DataState.Error(
                    result.errorMessage,
                    result.errorCode
                )
            )

            is ApiResult.ApiResultSuccess -> {
				// A success with null data posts nothing further, so observers keep seeing Loading
				// and only the log records it.
				result.data?.also { securityToken ->
					viewModel.urlResult.postValue(
						DataState.Success(
							securityToken
						)
					)
				} ?: Logger.log("GetPaymentToken failed - securityToken not present")
			}
		}
    }
}
