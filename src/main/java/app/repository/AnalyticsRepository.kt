package app.repository

import app.network.ApiResult

/** Sends an analytics event by name to the metrics backend (AnalyticsRepositoryImpl). */
interface AnalyticsRepository {
    suspend fun sendEvent(eventName: String): ApiResult<Boolean>
}
