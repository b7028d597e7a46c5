/*
 * Defines the active video capture's analytics events as a sealed hierarchy. Its constructor turns
 * an event, a type and an optional status into the property map passed to AnalyticsEvent. Every
 * event is tagged with the FACE step. Subclasses differ only in the event and type they pass and
 * in whether they carry a status string.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.analytics

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsFlowStep
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.Event
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.EventType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.PropertyKey

/** The active video capture's analytics events: its screen, the alignment and recording statuses, its errors. */
internal sealed class AvcAnalyticsEvent(event: Event, type: EventType, status: String? = null) : AnalyticsEvent(
    event = event,
    propertyMap = listOfNotNull(
        PropertyKey.EVENT_TYPE to type,
        PropertyKey.STEP to AnalyticsFlowStep.FACE,
        status?.let { PropertyKey.STATUS to it },
    ).toMap()
) {
    // Has no status, so its map holds only EVENT_TYPE and STEP, because listOfNotNull drops the
    // null status pair.
    object FaceAlignment : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE, EventType.SCREEN)

    // The status string is stored under STATUS as given, with no check of its value.
    class FaceAlignmentStatus(status: String) : AvcAnalyticsEvent(Event.FACE_VIDEO_ALIGNMENT_STATUS, EventType.VIEW, status)

    class FaceCaptureStatus(status: String) : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE_STATUS, EventType.VIEW, status)

    // The error events carry no status; each differs from its restart counterpart below only by
    // event name and by VIEW versus ACTION type.
    object FaceCaptureErrorTimeout : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE_ERROR_TIMEOUT, EventType.VIEW)

    object FaceCaptureErrorTooFast : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE_ERROR_TOO_FAST, EventType.VIEW)

    object FaceCaptureErrorTimeoutRestartCapture : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE_ERROR_TIMEOUT_RESTART, EventType.ACTION)

    object FaceCaptureErrorTooFastRestartCapture : AvcAnalyticsEvent(Event.FACE_VIDEO_CAPTURE_ERROR_TOO_FAST_RESTART, EventType.ACTION)
}
