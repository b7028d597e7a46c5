package app.sharing.coroutines

/**
 * Screen state of the borrower's sharing confirmation (terms) step; the proceed button depends only
 * on the terms being accepted, as the borrower's setup state derives its own.
 */
data class ConfirmationViewState(
    val isTermsAndConditionsAccepted: Boolean,
    val isProceedCallInProgress: Boolean,
    var isProceedButtonEnabled: Boolean,
    val isProceedCallSuccessful: Boolean
) {

    init {
        // Any passed-in value is replaced here, and copy() reruns it.
        isProceedButtonEnabled = isTermsAndConditionsAccepted
    }
}
