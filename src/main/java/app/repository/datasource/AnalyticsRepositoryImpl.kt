/*
 * Posts a named analytics event to the backend: the name is wrapped in a PostEventBody and sent
 * through AnalyticsApi.
 */
package app.repository.datasource

import app.di2.AppDependencies
import app.network.service.AnalyticsApi
import app.repository.AnalyticsRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.analytics.PostEventBody
import kotlinx.coroutines.withContext

class AnalyticsRepositoryImpl(
    private val api: AnalyticsApi,
    private val ioDispatcher: AppDependencies
) : BaseRepositoryImpl(), AnalyticsRepository {

    /**
     * The request runs on ioDispatcher.io, and the ApiResult built by apiCall is returned to the
     * caller.
     */
    override suspend fun sendEvent(eventName: String) = withContext(ioDispatcher.io) {
        val body = PostEventBody(eventName)
        apiCall { api.postEvent(body) }
    }
}
