package app.profile

/**
 * The outcome of a saved payment method's follow-up: the payment instrument it created.
 */
data class FollowupStatus(
    val paymentInstrumentId: String?,
)
