/*
 * Delegates to the StripeApi held in the field named repository and returns each endpoint's
 * response as an ApiResult via the inherited apiCall. Callers therefore receive success, an HTTP
 * error or a caught exception as values rather than as throws. No state is kept between calls.
 */
package app.repository.datasource

import app.network.ApiResult
import app.network.service.StripeApi
import app.repository.StripeRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.CreateStripeAccountResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeLoginLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeWebFlowLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

/**
 * Each method sends the same request type to a different StripeApi endpoint.
 */
class StripeRepositoryImpl (val repository: StripeApi) : BaseRepositoryImpl(), StripeRepository {

    /**
     * getWebFlowUrl is served by getOnboardingLink, and getStripeLoginLink by getLoginLink.
     */
    override suspend fun getWebFlowUrl(request: StripeAccountRequest): ApiResult<GetStripeWebFlowLinkResponse> {
        return apiCall { repository.getOnboardingLink(request) }
    }

    override suspend fun getStripeLoginLink(request: StripeAccountRequest): ApiResult<GetStripeLoginLinkResponse> {
        // The request is forwarded unchanged, and a non-2xx reply becomes an ApiResultError
        // carrying its status code and message.
        return apiCall { repository.getLoginLink(request) }
    }

    override suspend fun createStripeAccount(request: StripeAccountRequest): ApiResult<CreateStripeAccountResponse> {
        // Follows the same pattern as the other two methods: on a successful call, createAccount's
        // response body is returned as ApiResultSuccess.
        return apiCall {
            repository.createAccount(request)
        }
    }


}
