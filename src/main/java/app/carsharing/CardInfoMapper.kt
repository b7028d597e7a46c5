/*
 * Turns a card-info response into PaymentCardInfo by copying each entry's fields positionally into
 * PaymentCardData; a null obj list yields an empty card list, not null.
 */
package app.carsharing

import app.profile.PaymentCardData
import app.profile.PaymentCardInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CardInfoResult

class CardInfoMapper(
    private val paymentMappers: PaymentMappers,
) : (CardInfoResult) -> PaymentCardInfo {
    override fun invoke(cardInfoResponse: CardInfoResult): PaymentCardInfo {
        return PaymentCardInfo(cardInfoResponse.obj?.map { it.run { PaymentCardData(id, cardNo, expirationMonth, expirationYear, cardHolder, cardMethodName, registrationNo, defaultFlag, createTime, iban, bankName, cardType, cardSubType) } } ?: emptyList())
    }
}
