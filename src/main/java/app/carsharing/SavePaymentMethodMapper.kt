/*
 * Copies the 3DS flag, redirect URL, registration token and payment instrument id of a
 * save-payment response, in that order, into SavePaymentMethodStatus.
 */
package app.carsharing

import app.profile.SavePaymentMethodStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodResponse

object SavePaymentMethodMapper: (SavePaymentMethodResponse) -> SavePaymentMethodStatus {
    override fun invoke(it: SavePaymentMethodResponse): SavePaymentMethodStatus {
        return SavePaymentMethodStatus(it.is3DSRequired, it.redirectUrl, it.registrationToken, it.paymentInstrumentId)
    }
}
