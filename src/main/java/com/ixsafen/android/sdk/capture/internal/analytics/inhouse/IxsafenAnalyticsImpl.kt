package com.ixsafen.android.sdk.capture.internal.analytics.inhouse

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import timber.log.Timber

/** Records each event with its properties, as ScreenTracker does the screens. */
internal class IxsafenAnalyticsImpl : IxsafenAnalytics {

    /** An event name that was sent to the tracker, logged as it went. */
    fun logTrackedEvent(event: String) {
        Timber.d("Analytics: tracked %s", event)
    }

    override fun track(event: AnalyticsEvent) {
        Timber.i("Analytics: %s %s", event.event, event.propertyMap)
    }

    companion object {
        /** An event that could not be tracked: the error is logged with the event's name. */
        @JvmStatic
        fun logTrackFailure(analytics: IxsafenAnalyticsImpl, event: AnalyticsEvent?, error: Throwable?) {
            Timber.e(error, "Analytics: %s not tracked", event?.event)
        }

        /** An event that could not be recorded: the failure is logged with the event's name. */
        @JvmStatic
        fun logRecordFailure(analytics: IxsafenAnalyticsImpl, event: AnalyticsEvent, error: Throwable) {
            Timber.e(error, "Analytics: %s not recorded", event.event)
        }
    }
}
