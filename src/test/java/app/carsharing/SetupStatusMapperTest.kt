package app.carsharing

import app.profile.CheckStatus
import app.profile.IxsafenVerificationStatus
import app.profile.ProcessingState
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceIxsafenStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceIxsafenVerificationStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceOverallStripeStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServicePaymentMethodStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceProfileStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceStripeStatus
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetBorrowerStatusResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetLenderStatusResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The onboarding screens (borrower and lender setup) decide their steps from these statuses. */
class SetupStatusMapperTest {

    @Test
    fun borrowerStatusKeepsCheckIdsAndPaymentFlagsAndShowsInProgressAsPending() {
        val status = BorrowerStatusMapper(ProfileStatusMapperImpl())(
            GetBorrowerStatusResponse(
                profileStatus = CustomerServiceProfileStatus.INIT,
                isTermsAndConditionsAccepted = true,
                ixsafenStatus = CustomerServiceIxsafenStatus(
                    CustomerServiceIxsafenVerificationStatus.IN_PROGRESS, "applicant", "check"
                ),
                paymentMethodStatus = CustomerServicePaymentMethodStatus(true, false, "2"),
                isProvisioningMade = false,
            )
        )
        assertEquals(ProcessingState.STARTED, status.status)
        assertEquals(IxsafenVerificationStatus.PENDING, status.ixsafen.ixsafenVerificationStatus)
        assertEquals("check", status.ixsafen.checkId)
        assertEquals(true, status.payment.isPaymentMethodEnabled)
        assertEquals(false, status.payment.isDefaultPaymentMethodExpired)
        assertEquals("2", status.payment.numberOfPaymentMethodEnabled)
    }

    @Test
    fun lenderPayoutStatusCollapsesStartedIntoOngoingAndUnknownIntoUnknown() {
        fun overall(remote: CustomerServiceOverallStripeStatus?) = LenderStatusMapper(LenderProfileStatusMapper())(
            GetLenderStatusResponse(null, false, CustomerServiceStripeStatus(true, false, remote), true)
        ).stripe.overall

        assertEquals(CheckStatus.ONGOING, overall(CustomerServiceOverallStripeStatus.STARTED))
        assertEquals(CheckStatus.FAILED, overall(CustomerServiceOverallStripeStatus.FAIL))
        assertEquals(CheckStatus.UNKNOWN, overall(null))
    }
}
