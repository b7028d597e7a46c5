/*
 * Supplies the fixed log text announcing a StripeStatus refresh attempt.
 */
package eu.normelio.module.carsharing.features.share

object StripeRefreshStartMessage : () -> String {
    override fun invoke(): String {
        return "start attempt to refresh StripeStatus"
    }
}
