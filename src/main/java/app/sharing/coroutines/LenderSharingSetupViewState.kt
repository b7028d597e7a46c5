/*
 * Holds the lender setup screen's flags and works out in its constructor whether the proceed
 * button is enabled.
 */
package app.sharing.coroutines

data class LenderSharingSetupViewState(
    val isPersonalDetailsComplete: Boolean,
    val isInsuranceNeeded: Boolean,
    val isInsuranceDetailsComplete: Boolean?,
    val stripeSetupViewState: DocumentCheckStatus,
    val isSharingSettingsComplete: Boolean,
    val isTermsAndConditionsAccepted: Boolean,
    val isProceedCallInProgress: Boolean,
    var isProceedButtonEnabled: Boolean,
    val isProceedCallSuccessful: Boolean
) {

    /**
     * Any passed isProceedButtonEnabled is replaced, and because copy also calls the constructor,
     * each copy recomputes it.
     */
    init {
        // Insurance details only count when insurance is needed
        isProceedButtonEnabled = if (isInsuranceNeeded) {
            // A null isInsuranceDetailsComplete counts as incomplete here; for example, insurance
            // needed with null details keeps the button disabled.
            isPersonalDetailsComplete
                    && stripeSetupViewState == DocumentCheckStatus.SUCCESS
                    && isSharingSettingsComplete
                    && isTermsAndConditionsAccepted
                    && isInsuranceDetailsComplete == true
        } else {
            isPersonalDetailsComplete
                    && stripeSetupViewState == DocumentCheckStatus.SUCCESS
                    && isSharingSettingsComplete
                    && isTermsAndConditionsAccepted
        }
    }
}
