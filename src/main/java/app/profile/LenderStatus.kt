package app.profile

/**
 * A lender's car-sharing setup: profile, insurance details, terms and payout account.
 */
data class LenderStatus(
    val status: ProcessingState,
    val insuranceStatus: Boolean,
    val termsAndConditionsAccepted: Boolean,
    val stripe: StripeStatus,
)
