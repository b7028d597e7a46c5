/*
 * Sends the follow-up save after a 3DS challenge and reports the outcome through booleanResult.
 * Loading is posted first. On success with hasLoaded set, it launches
 * ZalneToUpdateBankCardCoroutine, which posts its own states to the same booleanResult; without
 * hasLoaded it posts Success(true) at once.
 */
package zalneto

import app.network.ApiResult
import androidx.lifecycle.viewModelScope
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class ZalneToOn3DSFlowCompletedCoroutine(
    private val viewModel: ZalneToWebViewModel,
    private val token: String
) {
    suspend fun run() {
        viewModel.booleanResult.postValue(DataState.Loading)

        // The same usage rule as in ZalneToPaymentTokenCoroutine: "0" once hasLoaded is set,
        // otherwise "1".
        val usage = if (viewModel.hasLoaded) "0" else "1"
        val status = viewModel.paymentUseCase.savePaymentMethodFollowup(
            "PAYMENT",
            viewModel.market,
            usage, token
        )

        when (status) {
            is ApiResult.ApiResultPending -> viewModel.booleanResult.postValue(DataState.Loading)
            is ApiResult.ApiResultLoading -> viewModel.booleanResult.postValue(DataState.Failure(status.throwable))
            is ApiResult.ApiResultError -> viewModel.booleanResult.postValue(
                DataState.Error(
                    status.errorMessage,
                    status.errorCode
                )
            )
            is ApiResult.ApiResultSuccess -> {
                // The same hasLoaded flag chooses both the usage value sent above and this branch,
                // so the two stay in step.
                if (viewModel.hasLoaded) {
                    status.data?.also {
                        // The confirmation runs as a separate job in viewModelScope, so run
                        // returns before it finishes; null data only logs, which leaves
                        // booleanResult at Loading.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            ZalneToUpdateBankCardCoroutine(
                                viewModel,
                                it.paymentInstrumentId,
                                token
                            ).run()
                        }
                    } ?: Logger.log("SavePaymentMethodFollowup failed - paymentInstrumentId not present")
                } else {
                    viewModel.booleanResult.postValue(DataState.Success(true))
                }
            }
        }
    }
}
