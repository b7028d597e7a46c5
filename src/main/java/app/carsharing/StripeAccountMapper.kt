/*
 * Takes a Stripe account creation response and returns Unit without reading it.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.CreateStripeAccountResponse

 object StripeAccountMapper : (CreateStripeAccountResponse) -> Unit {
    override fun invoke(it: CreateStripeAccountResponse) {

    }

}
