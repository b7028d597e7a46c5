package com.ixsafen.android.sdk.capture.internal.analytics.inhouse

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent

/**
 * Hands the capture SDK's in-house analytics events to their tracker; the app runs each hand-over
 * as a task off the caller's thread (app.task.DispatchCallable kind 1).
 */
internal class AnalyticsRepository(private val analytics: IxsafenAnalytics) {
    companion object {
        /** The task's body: the event goes to the repository's tracker. */
        @JvmStatic
        fun trackEvent(repository: AnalyticsRepository, event: AnalyticsEvent) {
            repository.analytics.track(event)
        }
    }
}
