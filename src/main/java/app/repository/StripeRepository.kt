package app.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.CreateStripeAccountResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeLoginLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeWebFlowLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

/**
 * The lender's payout account: onboarding link, dashboard login link and account creation, each
 * for the market the request names.
 */
interface StripeRepository {
    suspend fun getWebFlowUrl(request: StripeAccountRequest): ApiResult<GetStripeWebFlowLinkResponse>

    suspend fun getStripeLoginLink(request: StripeAccountRequest): ApiResult<GetStripeLoginLinkResponse>

    suspend fun createStripeAccount(request: StripeAccountRequest): ApiResult<CreateStripeAccountResponse>
}
