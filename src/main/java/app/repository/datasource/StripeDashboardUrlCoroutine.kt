/*
 * Wraps one login-link call as a suspend function. Invoking it forwards the stored request to
 * repository.repository.getLoginLink.
 */
package app.repository.datasource

import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

internal class StripeDashboardUrlCoroutine(
    private val repository: StripeRepositoryImpl,
    private val request: StripeAccountRequest,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = repository.repository.getLoginLink(request)
}
