/*
 * Builds a log line about availability handling, showing the lender flag, the payment-account flag
 * and whether availability was found.
 */
package eu.normelio.module.carsharing.features.share

internal class HandleAvailabilityMessage(
    private val isFullLender: Boolean,
    private val hasAccount: Boolean,
    private val availabilityFound: Boolean
) : () -> String {
    /**
     * The string is only built when this is invoked, so a logger that drops the message never pays
     * for the concatenation.
     */
    override fun invoke(): String {
        return "handleAvailability -- " +
                "isFullLender: $isFullLender, " +
                "hasAccount(payment is setup? Stripe/Old): $hasAccount. " +
                "availability found: $availabilityFound"
    }
}
