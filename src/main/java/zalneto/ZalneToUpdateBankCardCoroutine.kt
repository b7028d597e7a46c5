/*
 * Confirms a bank card for the view model's market with the given id and token. It posts Loading
 * to booleanResult first and then one state chosen by the ApiResult variant.
 */
package zalneto

import app.network.ApiResult
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel

class ZalneToUpdateBankCardCoroutine(
    private val viewModel: ZalneToWebViewModel,
    private val bankCardId: Int,
    private val cardToken: String,
) {

    suspend fun run() {
        viewModel.booleanResult.postValue(DataState.Loading)

        // Any success posts Success(true) without reading the returned data, and a Pending result
        // leaves Loading in place.
        when (val status =
            viewModel.paymentUseCase.confirmPayment(viewModel.market, bankCardId, cardToken)) {
            is ApiResult.ApiResultPending -> viewModel.booleanResult.postValue(DataState.Loading)
            is ApiResult.ApiResultLoading -> viewModel.booleanResult.postValue(DataState.Failure(status.throwable))
            is ApiResult.ApiResultError -> viewModel.booleanResult.postValue(
                DataState.Error(
                    status.errorMessage,
                    status.errorCode
                )
            )

            is ApiResult.ApiResultSuccess -> viewModel.booleanResult.postValue(DataState.Success(true))
        }
    }
}
