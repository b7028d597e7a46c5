package app.injection.base

import app.profile.AgreementType

/**
 * Zero-argument callback that opens the insurance agreement from the lender setup.
 */
class OpenInsuranceAgreementAction(private val fragment: LenderSharingSetupFragment) :
    Function0<Unit> {
    override fun invoke() = fragment.openAgreement(AgreementType.INSURANCE_1)
}
