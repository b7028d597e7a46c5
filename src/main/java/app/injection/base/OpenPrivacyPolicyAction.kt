package app.injection.base

import app.profile.AgreementType

/**
 * Zero-argument callback that opens the privacy policy from the lender setup.
 */
class OpenPrivacyPolicyAction(private val fragment: LenderSharingSetupFragment) :
    Function0<Unit> {
    override fun invoke() = fragment.openAgreement(AgreementType.PRIVACY_POLICY)
}
