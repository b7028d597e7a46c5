/*
 * Holds the borrower setup screen's flags and derives from them whether the proceed button is
 * enabled.
 */
package app.sharing.coroutines

import app.profile.ResultCode

data class BorrowerSharingSetupViewState(
    val isPersonalDetailsComplete: Boolean,
    val isPaymentMethodAdded: Boolean,
    val isEvreZaActivated: Boolean,
    val ixsafenSetupViewState: IxsafenCheckStatus,
    val isDriverLicenseAddingEnabled: Boolean,
    val isPaymentMethodAddingEnabled: Boolean,
    val isProceedCallInProgress: Boolean,
    var isProceedButtonEnabled: Boolean,
    val isProceedCallSuccessful: Boolean,
    val isVerifiedPersonalDetailsMessageShown:Boolean,
    val riskCheckStatus: ResultCode?
) {

    init {
        // Any value passed for isProceedButtonEnabled is overwritten here; it is true only when
        // all five checks pass, so a null riskCheckStatus keeps it false.
        isProceedButtonEnabled = isPersonalDetailsComplete
                && isPaymentMethodAdded
                && isEvreZaActivated
                && ixsafenSetupViewState == IxsafenCheckStatus.SUCCESS
                && riskCheckStatus == ResultCode.SUCCESSFUL
    }
}
