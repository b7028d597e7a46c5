/*
 * Builds a BorrowerStatus from a GetBorrowerStatusResponse in one pass. The profile status goes
 * through the shared ProfileStatusMapper.mapProfileStatus, and the Ixsafen verification enum is
 * translated into the profile-side enum. Applicant id, check id, terms acceptance and the payment
 * method flags are copied across unchanged.
 */
package app.carsharing

import app.profile.BorrowerStatus
import app.profile.IxsafenStatus
import app.profile.IxsafenVerificationStatus
import app.profile.PaymentStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceIxsafenVerificationStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetBorrowerStatusResponse

class BorrowerStatusMapper(
    private val owner: ProfileStatusMapperImpl,
) : (GetBorrowerStatusResponse) -> BorrowerStatus {
    override fun invoke(input: GetBorrowerStatusResponse): BorrowerStatus {
        // Called on the companion, so INIT becomes STARTED and null or unlisted values become
        // UNKNOWN.
        val status = ProfileStatusMapper.mapProfileStatus(input.profileStatus)

        val termsAndConditionsAccepted = input.isTermsAndConditionsAccepted

        val ixsafen = with(input.ixsafenStatus) {
            IxsafenStatus(
                ixsafenVerificationStatus = when (ixsafenVerificationStatus) {
                    // This when has no else branch and covers all four network values as an
                    // expression, so a new network value stops compilation rather than falling
                    // through silently.
                    CustomerServiceIxsafenVerificationStatus.NOT_VERIFIED -> IxsafenVerificationStatus.NOT_VERIFIED
                    // IN_PROGRESS is the only value renamed, to PENDING; the other three keep
                    // their names.
                    CustomerServiceIxsafenVerificationStatus.IN_PROGRESS -> IxsafenVerificationStatus.PENDING
                    CustomerServiceIxsafenVerificationStatus.SUCCEED -> IxsafenVerificationStatus.SUCCEED
                    CustomerServiceIxsafenVerificationStatus.FAIL -> IxsafenVerificationStatus.FAIL
                },
                applicantId = applicantId,
                checkId = checkId
            )
        }

        val payment = with(input.paymentMethodStatus) {
            PaymentStatus(
                isPaymentMethodEnabled = paymentMethodEnabled,
                isDefaultPaymentMethodExpired = defaultPaymentMethodExpired,
                numberOfPaymentMethodEnabled = numberOfPaymentMethodEnabled,

            )
        }

        return BorrowerStatus(
            status = status,
            termsAndConditionsAccepted = termsAndConditionsAccepted,
            ixsafen = ixsafen,
            payment = payment,
        )
    }
}
