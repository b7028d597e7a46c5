package app.repository.datasource

import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CardInfoResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CloudPayResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetCardInfoRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.PaymentRegistration
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodFollowupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayRequest
import app.network.ApiResult
import app.network.service.PaymentApi
import app.repository.PaymentRepository

internal class PaymentRepositoryImpl(
    private val paymentApi: PaymentApi,
) : BaseRepositoryImpl(), PaymentRepository {
    override suspend fun updateCardPay(
        customerId: String,
        pspId: Int,
        redirectUrl: String
    ): ApiResult<CloudPayResponse> {
        // The caller's redirectUrl goes out as the registration token, while the request's own
        // redirectUrl is always the fixed value below. The customer id is sent as accountId.
        val request = UpdateCardPayRequest(
            accountId = customerId,
            pspId = pspId,
            redirectUrl = "https://www.carapp.example/savePayment",
            paymentRegistration = PaymentRegistration(
                token = redirectUrl,
            ),
        )
        return apiCall {
            paymentApi.updateCardPay(request)
        }
    }

    override suspend fun savePaymentMethod(
        customerId: String,
        sessionId: String,
        cardType: String,
        cardNumber: String,
        expiryDate: String
    ) = apiCall {
        // All values pass through unchanged; no check is made on the card number or expiry format.
        val savePaymentMethodRequest = SavePaymentMethodRequest(
            customerId = customerId,
            sessionId = sessionId,
            cardType = cardType,
            cardNumber = cardNumber,
            expiryDate = expiryDate
        )

        paymentApi.savePaymentMethodXT(
            request = savePaymentMethodRequest
        )
    }

    override suspend fun getCardInfo(customerId: String): ApiResult<CardInfoResponse> {
        val getCardInfoRequest = GetCardInfoRequest(
            customerId = customerId
        )
        return apiCall {
            paymentApi.getCardInfo(
                request = getCardInfoRequest
            )
        }
    }

    override suspend fun getPaymentToken(customerId: String) = apiCall {
        paymentApi.getPaymentToken(
            GetPaymentTokenRequest(customerId),
        )
    }

    override suspend fun savePaymentMethodFollowup(
        customerId: String,
        paymentId: String,
        paymentMethodId: String,
        paymentRegistrationId: String
    ) = apiCall {
        // The follow-up reuses the save request's field names. paymentId goes into sessionId,
        // paymentMethodId into cardType and paymentRegistrationId into cardNumber.
        paymentApi.savePaymentMethodFollowup(
            request = SavePaymentMethodFollowupRequest(
                customerId = customerId,
                sessionId = paymentId,
                cardType = paymentMethodId,
                cardNumber = paymentRegistrationId,
            )
        )
    }
}
