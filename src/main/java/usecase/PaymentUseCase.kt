/*
 * Declares the suspending payment operations, each keyed by user id and returning ApiResult:
 * fetching a payment token, saving a payment method and following up on that save with the same
 * account holder, instrument and client system identifiers, reading card info, and confirming a
 * payment for an event and amount.
 */
package usecase

import app.profile.FollowupStatus
import app.profile.PaymentCardInfo
import app.profile.SavePaymentMethodStatus
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayResponse

interface PaymentUseCase {
    suspend fun getPaymentToken(userId: String): ApiResult<String>
    suspend fun savePaymentMethod(
        userId: String,
        accountHolderId: String,
        paymentInstrumentId: String,
        clientSystemCode: String,
        tokenId: String,
    ): ApiResult<SavePaymentMethodStatus>

    suspend fun savePaymentMethodFollowup(
        userId: String, accountHolderId: String,
        paymentInstrumentId: String,
        clientSystemCode: String,
    ): ApiResult<FollowupStatus>

    suspend fun getCardInfo(
        userId: String,
    ): ApiResult<PaymentCardInfo>

    /**
     * Makes the saved card the one paid with; the caller reads the outcome from the result.
     */
    suspend fun confirmPayment(
        userId: String,
        tEventId: Int,
        amount: String
    ): ApiResult<UpdateCardPayResponse>

}
