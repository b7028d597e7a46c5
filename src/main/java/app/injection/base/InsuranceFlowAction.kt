/*
 * Opens the INSURANCE_1 agreement on the confirmation fragment when invoked as a no-argument
 * callback.
 */
package app.injection.base

import app.profile.AgreementType

internal class InsuranceFlowAction(
    private val fragment: BorrowerSharingSetupConfirmationFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.openAgreement(AgreementType.INSURANCE_1)
    }
}
