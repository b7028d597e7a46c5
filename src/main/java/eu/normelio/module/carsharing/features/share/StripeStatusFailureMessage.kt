/*
 * Supplies the fixed log text for a failed StripeStatus fetch.
 */
package eu.normelio.module.carsharing.features.share

object StripeStatusFailureMessage : () -> String {
    override fun invoke(): String {
        return "StripeStatus failed to retrieve, setting liveData to null"
    }
}
