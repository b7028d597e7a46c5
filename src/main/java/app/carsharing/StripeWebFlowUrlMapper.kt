/*
 * Extracts the web-flow link URL from a Stripe response as a plain string.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeWebFlowLinkResponse

object StripeWebFlowUrlMapper : (GetStripeWebFlowLinkResponse) -> String {
    override fun invoke(it: GetStripeWebFlowLinkResponse): String {
        return it.url
    }
}
