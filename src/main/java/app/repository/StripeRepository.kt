package app.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

/**
 * The lender's payout account: onboarding link, account status and account creation, each for the
 * customer and market the request names.
 */
interface StripeRepository {
    suspend fun getWebFlowUrl(request: StripeAccountRequest): ApiResult<Any>

    suspend fun getAccountStatus(request: StripeAccountRequest): ApiResult<Any>

    suspend fun createAccount(request: StripeAccountRequest): ApiResult<Any>
}
