/*
 * Sends an event's name to analytics only when an app container exists and its storage allows
 * collection for the profile email; otherwise the event is silently dropped.
 */
package usecase

import com.normelio.app.crisp.data.AppContainer
import app.profile.SessionAction
import app.repository.AnalyticsRepository

class AnalyticsUseCaseImpl(private val analyticsService: AnalyticsRepository, private val appContainer: AppContainer?) :
    AnalyticsUseCase {

    override suspend fun sendEvent(event: SessionAction) {
        if (appContainer != null && appContainer.appStorageRepository.isAnalyticCollectionEnabled(
                appContainer.userProfileRepository.email
            )
        ) {
            analyticsService.sendEvent(event.name)
        }
    }
}
