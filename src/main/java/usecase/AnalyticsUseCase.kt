package usecase

import model.AnalyticsEvent

/**
 * Sends one analytics event; an implementation may skip sending without reporting it.
 */
interface AnalyticsUseCase {
    suspend fun sendEvent(event: AnalyticsEvent)
}
