/*
 * Declares the three flow lifecycle analytics events (start, completion and exit) as singleton
 * AnalyticsEvent objects nested in FlowEvents, so callers reach them without an instance of
 * FlowEvents.
 */
package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.Event
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.EventType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.PropertyKey

internal class FlowEvents {
    /**
     * Each object builds its own map, and every map holds only EVENT_TYPE set to FLOW.
     */
    object FlowStarted : AnalyticsEvent(
        event = Event.FLOW_STARTED,
        propertyMap = mapOf(PropertyKey.EVENT_TYPE to EventType.FLOW)
    )

    object FlowCompleted :
        AnalyticsEvent(
            Event.FLOW_COMPLETED,
            mapOf(PropertyKey.EVENT_TYPE to EventType.FLOW)
        )

    object FlowExited :
        AnalyticsEvent(
            Event.FLOW_EXITED,
            mapOf(PropertyKey.EVENT_TYPE to EventType.FLOW)
        )
}
