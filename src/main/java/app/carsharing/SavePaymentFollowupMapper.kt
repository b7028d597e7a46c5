/*
 * Wraps the payment instrument id from a save-payment followup response into a FollowupStatus,
 * ignoring any other field of the response.
 */
package app.carsharing

import app.profile.FollowupStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodFollowupResponse

object SavePaymentFollowupMapper : (SavePaymentMethodFollowupResponse) -> FollowupStatus {
    override fun invoke(savePaymentMethodFollowupResponse: SavePaymentMethodFollowupResponse): FollowupStatus {
        return FollowupStatus(savePaymentMethodFollowupResponse.paymentInstrumentId)
    }
}
