/*
 * Declares the customer's card and payment calls. Each is a suspend function, so it must run from
 * a coroutine, and each returns its response model wrapped in ApiResult.
 */
package app.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CardInfoResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodFollowupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayResponse

/**
 * The payment calls that PaymentRepositoryImpl makes on PaymentApi; the component provides it
 * (binding 12) to PaymentUseCaseImpl.
 */
interface PaymentRepository {
    suspend fun updateCardPay(customerId: String, pspId: Int, redirectUrl: String): ApiResult<UpdateCardPayResponse>

    /**
     * The card type, number and expiry date are passed as plain strings alongside a session id,
     * and this interface checks none of their formats.
     */
    suspend fun savePaymentMethod(
        customerId: String,
        sessionId: String,
        cardType: String,
        cardNumber: String,
        expiryDate: String
    ): ApiResult<SavePaymentMethodResponse>

    suspend fun getCardInfo(customerId: String): ApiResult<CardInfoResult>

    suspend fun getPaymentToken(customerId: String): ApiResult<GetPaymentTokenResponse>

    /**
     * Identified by the customer id plus three payment ids, all passed as strings.
     */
    suspend fun savePaymentMethodFollowup(
        customerId: String,
        paymentId: String,
        paymentMethodId: String,
        paymentRegistrationId: String
    ): ApiResult<SavePaymentMethodFollowupResponse>
}
