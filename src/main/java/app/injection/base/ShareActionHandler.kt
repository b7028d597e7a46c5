/*
 * Opens the SHARING agreement on its owning fragment when invoked as a callback.
 */
package app.injection.base

import app.profile.AgreementType

class ShareActionHandler(private val owner: LenderSharingSetupFragment) : Function0<Unit> {
    override fun invoke() {
        owner.openAgreement(AgreementType.SHARING)
    }
}
