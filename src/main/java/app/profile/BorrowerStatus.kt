package app.profile

/**
 * A borrower's car-sharing setup: profile, terms, identity check and payment methods.
 */
data class BorrowerStatus(
    val status: ProcessingState,
    val termsAndConditionsAccepted: Boolean,
    val ixsafen: IxsafenStatus,
    val payment: PaymentStatus,
)
