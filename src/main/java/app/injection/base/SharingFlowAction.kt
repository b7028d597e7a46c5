/*
 * Opens the SHARING agreement on the confirmation fragment when invoked.
 */
package app.injection.base

import app.profile.AgreementType

internal class SharingFlowAction(
    private val fragment: BorrowerSharingSetupConfirmationFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.openAgreement(AgreementType.SHARING)
    }
}
