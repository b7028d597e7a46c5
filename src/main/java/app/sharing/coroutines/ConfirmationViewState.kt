package app.sharing.coroutines

/**
 * Screen state of the borrower's sharing confirmation (terms) step.
 */
data class ConfirmationViewState(
    val isTermsAndConditionsAccepted: Boolean,
    val isProceedCallInProgress: Boolean,
    val isProceedButtonEnabled: Boolean,
    val isProceedCallSuccessful: Boolean
)
