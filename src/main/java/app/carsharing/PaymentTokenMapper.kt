/*
 * Extracts the security token from a payment token response as a plain string, with no checks.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenResponse

object PaymentTokenMapper: (GetPaymentTokenResponse) -> String {
    override fun invoke(getPaymentTokenResponse: GetPaymentTokenResponse): String {
        return getPaymentTokenResponse.securityToken
    }
}
