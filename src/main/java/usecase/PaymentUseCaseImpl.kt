/*
 * Implements the payment operations over PaymentRepository. Each method forwards its arguments
 * unchanged and in the same order, then maps the ApiResult into a domain type with a matching
 * mapper. Only getCardInfo uses the injected PaymentMappers, building a CardInfoMapper around it
 * on each call.
 */
package usecase

import app.carsharing.CardInfoMapper
import app.carsharing.PaymentMappers
import app.carsharing.PaymentTokenMapper
import app.carsharing.SavePaymentFollowupMapper
import app.carsharing.SavePaymentMethodMapper
import app.profile.FollowupStatus
import app.profile.PaymentCardInfo
import app.profile.SavePaymentMethodStatus
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayResponse
import app.repository.PaymentRepository

class PaymentUseCaseImpl(private val api: PaymentRepository, private val state: PaymentMappers) :
    PaymentUseCase {

    override suspend fun confirmPayment(
        userId: String,
        tEventId: Int,
        amount: String
    ): ApiResult<UpdateCardPayResponse> {
        // The call's result is returned unmapped.
        return api.updateCardPay(userId, tEventId, amount)
    }

    override suspend fun getPaymentToken(userId: String): ApiResult<String> {
        return api.getPaymentToken(userId).map(PaymentTokenMapper)
    }

    override suspend fun savePaymentMethod(
        userId: String,
        accountHolderId: String,
        paymentInstrumentId: String,
        clientSystemCode: String,
        tokenId: String
    ): ApiResult<SavePaymentMethodStatus> {
        // The tokenId goes last here and is not part of the followup call, which otherwise repeats
        // the same identifiers.
        return api.savePaymentMethod(
            userId,
            accountHolderId,
            paymentInstrumentId,
            clientSystemCode,
            tokenId
        )
            .map(SavePaymentMethodMapper)
    }

    override suspend fun savePaymentMethodFollowup(
        userId: String,
        accountHolderId: String,
        paymentInstrumentId: String,
        clientSystemCode: String,
    ): ApiResult<FollowupStatus> {
        // The result becomes a FollowupStatus, a separate type from the SavePaymentMethodStatus of
        // the first save.
        return api.savePaymentMethodFollowup(
            userId,
            accountHolderId,
            paymentInstrumentId,
            clientSystemCode
        )
            .map(SavePaymentFollowupMapper)
    }

    override suspend fun getCardInfo(userId: String): ApiResult<PaymentCardInfo> {
        return api.getCardInfo(userId)
            .map(CardInfoMapper(state))
    }

}
