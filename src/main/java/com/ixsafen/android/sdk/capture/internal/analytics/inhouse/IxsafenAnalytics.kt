package com.ixsafen.android.sdk.capture.internal.analytics.inhouse

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent

/** The capture SDK's in-house analytics. */
internal interface IxsafenAnalytics {
    fun track(event: AnalyticsEvent)
}
