/*
 * Maps payment-card operations onto PaymentApi requests. Each method packs its arguments into a
 * request model, and four of the five requests carry the customer id as marketCode. Each method
 * returns the call wrapped by apiCall from BaseRepositoryImpl, which produces an ApiResult. The
 * class keeps no state besides the injected PaymentApi.
 */
package app.repository.datasource

import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CardInfoResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayResponse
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
    /**
     * Returns an ApiResult wrapping the server's UpdateCardPayResponse. The card is identified by
     * pspId, which is sent as bankCardId.
     */
    override suspend fun updateCardPay(
        customerId: String,
        pspId: Int,
        redirectUrl: String
    ): ApiResult<UpdateCardPayResponse> {
        // The caller's redirectUrl goes out as the registration token, while the request's own
        // redirectUrl is always the fixed value below. The customer id is sent as marketCode.
        val request = UpdateCardPayRequest(
            marketCode = customerId,
            bankCardId = pspId,
            returnURL = "https://www.carapp.example/savePayment",
            paymentRegistration = PaymentRegistration(
                id = redirectUrl,
            ),
        )
        // The request is built before apiCall, so only the updatePrimaryCard call runs inside it.
        return apiCall {
            paymentApi.updatePrimaryCard(request)
        }
    }

    /**
     * Builds the request and calls savePaymentMethod inside a single apiCall. The method's return
     * type is inferred from that call.
     */
    override suspend fun savePaymentMethod(
        customerId: String,
        sessionId: String,
        cardType: String,
        cardNumber: String,
        expiryDate: String
    ) = apiCall {
        // The arguments land in fields with different names. sessionId goes to defaultFlag,
        // cardNumber to paymentToken and expiryDate to returnUrl.
        val savePaymentMethodRequest = SavePaymentMethodRequest(
            marketCode = customerId,
            defaultFlag = sessionId,
            cardType = cardType,
            paymentToken = cardNumber,
            returnUrl = expiryDate
        )

        paymentApi.savePaymentMethod(
            savePaymentMethodRequest = savePaymentMethodRequest
        )
    }

    override suspend fun getCardInfo(customerId: String): ApiResult<CardInfoResult> {
        val getCardInfoRequest = GetCardInfoRequest(
            marketCode = customerId
        )
        // As in updateCardPay, the request already exists when apiCall runs the network call.
        return apiCall {
            paymentApi.getCardInformation(
                getCardInfoRequest = getCardInfoRequest
            )
        }
    }

    /**
     * The customer id is the only argument to GetPaymentTokenRequest and is passed by position.
     */
    override suspend fun getPaymentToken(customerId: String) = apiCall {
        paymentApi.getPaymentSecurityToken(
            GetPaymentTokenRequest(customerId),
        )
    }

    override suspend fun savePaymentMethodFollowup(
        customerId: String,
        paymentId: String,
        paymentMethodId: String,
        paymentRegistrationId: String
    ) = apiCall {
        // The follow-up reuses the save request's field names. paymentId goes into defaultFlag,
        // paymentMethodId into cardType and paymentRegistrationId into registrationToken.
        paymentApi.savePaymentMethodFollowup(
            savePaymentMethodRequest = SavePaymentMethodFollowupRequest(
                marketCode = customerId,
                defaultFlag = paymentId,
                cardType = paymentMethodId,
                registrationToken = paymentRegistrationId,
            )
        )
    }
}
