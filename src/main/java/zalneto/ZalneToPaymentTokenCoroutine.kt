package zalneto

import app.network.ApiResult
import androidx.lifecycle.viewModelScope
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class ZalneToPaymentTokenCoroutine(
    private val viewModel: ZalneToWebViewModel,
    private val token: String
) {
    suspend fun run() {
        viewModel.paymentResult.postValue(DataState.Loading)

        val usage = if (viewModel.hasLoaded) "0" else "1"
        val status = viewModel.paymentUseCase.savePaymentMethod(
            "PAYMENT",
            viewModel.market,
            usage,
            token,
            "https://www.carapp.example/savePayment"
        )

        when (status) {
            is ApiResult.ApiResultPending -> viewModel.paymentResult.postValue(DataState.Loading)
            is ApiResult.ApiResultLoading -> viewModel.paymentResult.postValue(DataState.Failure(status.throwable))
            is ApiResult.ApiResultError -> viewModel.paymentResult.postValue(
                DataState.Error(
                    status.errorMessage,
                    status.errorCode
                )
            )
            is ApiResult.ApiResultSuccess -> {
                // The data may be null. A null value falls through to the else branch and
                // publishes Success(null).
                status.data.also {
                    // The card is confirmed directly only when 3DS is explicitly not required and
                    // hasLoaded is set. In that case the outcome goes to booleanResult and
                    // paymentResult stays at Loading. Every other result, including null, is
                    // handed on through paymentResult.
                    if (it?.threeDSRequired == false && viewModel.hasLoaded) {
                        // Both values are needed for the confirmation. If either is missing,
                        // nothing is published and paymentResult stays at Loading.
                        if (it.registrationToken != null && it.bankCardId != null) {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                ZalneToUpdateBankCardCoroutine(
                                    viewModel,
                                    it.bankCardId,
                                    it.registrationToken
                                ).run()
                            }
                        } else {
                            Logger.log("SavePaymentMethod failed - bankCardId or registrationToken null")
                        }
                    } else {
                        viewModel.paymentResult.postValue(DataState.Success(it))
                    }
                }
            }
        }
    }
}
