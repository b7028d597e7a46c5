/*
 * Wraps each market code in a StripeAccountRequest, calls the matching repository method and
 * returns the result reshaped for callers. The dashboard call unwraps a successful login link to
 * its URL and rebuilds every other state unchanged. The web-flow and account calls hand conversion
 * to ApiResult.map with mapper objects.
 */
package usecase

import app.carsharing.StripeDataMapper
import app.carsharing.StripeAccountMapper
import app.carsharing.StripeWebFlowUrlMapper
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest
import app.repository.StripeRepository
import result.ApiResult
import app.network.ApiResult.ApiResultError
import app.network.ApiResult.ApiResultIdle
import app.network.ApiResult.ApiResultLoading
import app.network.ApiResult.ApiResultSuccess

class StripeUseCaseImpl(
    val repository: StripeRepository,
    val dispatcher: StripeDataMapper
) : SessionUseCase {
    /**
     * With no else branch this when must list every ApiResult state, so adding a state type stops
     * compilation here until it is handled.
     */
    override suspend fun getStripeDashboardUrl(marketCode: String): ApiResult<String> {
        // Each state is rebuilt so the payload becomes the login link's URL.
        return when (val state = repository.getStripeLoginLink(StripeAccountRequest(marketCode))) {
            is ApiResultError -> ApiResultError(state.error, state.data)
            is ApiResultIdle -> ApiResultIdle
            is ApiResultLoading -> ApiResultLoading(state.value)
            is ApiResultSuccess -> ApiResultSuccess(state.value.url)
        }
    }

    /**
     * The request is built fresh per call from marketCode, and StripeWebFlowUrlMapper decides the
     * returned String.
     */
    override suspend fun getWebFlowUrl(marketCode: String): ApiResult<String> {
        return repository.getWebFlowUrl(StripeAccountRequest(marketCode))
                .map(StripeWebFlowUrlMapper)
    }

    /**
     * StripeAccountMapper turns the repository's payload into Unit, so callers learn only the
     * outcome state.
     */
    override suspend fun createAccount(marketCode: String): ApiResult<Unit> {
        return repository.createStripeAccount(StripeAccountRequest(marketCode))
                .map(StripeAccountMapper)
    }
}
