/*
 * Single suspend entry point for reporting a session action to analytics.
 */
package usecase

import app.profile.SessionAction

interface AnalyticsUseCase {
    suspend fun sendEvent(event: SessionAction)
}
