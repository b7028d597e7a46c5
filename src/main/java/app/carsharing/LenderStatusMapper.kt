/*
 * Builds a LenderStatus from a GetLenderStatusResponse. The profile status is mapped through
 * ProfileStatusMapper.mapProfileStatus, and insurance status and terms acceptance pass through
 * unchanged. The Stripe block is rebuilt as a StripeStatus, and its overall state is collapsed
 * into a CheckStatus.
 */
package app.carsharing

import app.profile.CheckStatus
import app.profile.LenderStatus
import app.profile.StripeStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceOverallStripeStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetLenderStatusResponse

class LenderStatusMapper(
    private val owner: LenderProfileStatusMapper,
) : (GetLenderStatusResponse) -> LenderStatus {
    override fun invoke(input: GetLenderStatusResponse): LenderStatus {
        val status = ProfileStatusMapper.mapProfileStatus(input.profileStatus)

        val insuranceStatus = input.insuranceInfoStatus

        val termsAndConditionsAccepted = input.isTermsAndConditionsAccepted

        val stripe = with(input.stripeStatus) {
            StripeStatus(
                hasConnectedAccount = hasConnectedAccount,
                hasOnboardingCompleted = hasOnboardingCompleted,
                overall = when (overall) {
                    // The else branch below sends null and any state not listed to UNKNOWN, so a
                    // new network state never fails the mapping.
                    CustomerServiceOverallStripeStatus.NOT_STARTED -> CheckStatus.NOT_STARTED
                    CustomerServiceOverallStripeStatus.EXPIRED -> CheckStatus.EXPIRED
                    CustomerServiceOverallStripeStatus.FAIL -> CheckStatus.FAILED
                    CustomerServiceOverallStripeStatus.SUCCEED -> CheckStatus.SUCCEEDED
                    // Two network states collapse into one here: STARTED and ONGOING both become
                    // ONGOING, while FAIL and SUCCEED become FAILED and SUCCEEDED.
                    CustomerServiceOverallStripeStatus.STARTED,
                    CustomerServiceOverallStripeStatus.ONGOING -> CheckStatus.ONGOING
                    else -> CheckStatus.UNKNOWN
                }
            )
        }

        return LenderStatus(
            status = status,
            insuranceStatus = insuranceStatus,
            termsAndConditionsAccepted = termsAndConditionsAccepted,
            stripe = stripe,
        )
    }
}
