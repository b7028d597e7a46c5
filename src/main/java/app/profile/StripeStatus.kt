package app.profile

/**
 * The lender's payout account: whether it exists, whether onboarding finished, and the overall
 * check status.
 */
data class StripeStatus(
    val hasConnectedAccount: Boolean,
    val hasOnboardingCompleted: Boolean,
    val overall: CheckStatus,
)
