package app.repository.datasource

import app.network.ApiResult
import app.network.service.StripeApi
import app.repository.StripeRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

/**
 * Each method sends the same request type to a different StripeApi endpoint, and every result is
 * untyped.
 */
class StripeRepositoryImpl (val repository: StripeApi) : BaseRepositoryImpl(), StripeRepository {

    /**
     * getWebFlowUrl is served by getOnboardingLink, and getAccountStatus by
     * checkUserStripeAccount.
     */
    override suspend fun getWebFlowUrl(request: StripeAccountRequest): ApiResult<Any> {
        return apiCall { repository.getOnboardingLink(request) }
    }

    override suspend fun getAccountStatus(request: StripeAccountRequest): ApiResult<Any> {
        return apiCall { repository.checkUserStripeAccount(request) }
    }

    override suspend fun createAccount(request: StripeAccountRequest): ApiResult<Any> {
        return apiCall {
            repository.createUserStripeAccount(request)
        }
    }


}
