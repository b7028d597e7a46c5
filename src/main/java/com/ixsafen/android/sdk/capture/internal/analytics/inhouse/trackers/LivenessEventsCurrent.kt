/*
 * Defines the analytics events sent during the face capture step as AnalyticsEvent subclasses,
 * each pairing an Event with a property map. Screen events share one map that tags them as SCREEN
 * in the FACE step. Upload events are tagged ACTION, and the timeout is a VIEW event with a
 * warning alert. Events with no varying data are singleton objects, while events that carry a step
 * number or a duration are classes, so callers construct a new instance for each report.
 */
package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsFlowStep
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.Event
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.EventType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.PropertyKey
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.UiAlerts

internal object LivenessEventsCurrent {
    /**
     * Shared by the six screen objects below, so changing it changes all of them at once.
     */
    private val faceScreenProperties = mapOf(
        PropertyKey.EVENT_TYPE to EventType.SCREEN,
        PropertyKey.STEP to AnalyticsFlowStep.FACE
    )
    object FaceSelfieCapture :
        AnalyticsEvent(
            event = Event.FACE_SELFIE_CAPTURE,
            propertyMap = faceScreenProperties
        )

    object FaceVideoCapture :
        AnalyticsEvent(
            event = Event.FACE_VIDEO_CAPTURE,
            propertyMap = faceScreenProperties
        )

    object FaceSelfieIntro :
        AnalyticsEvent(
            event = Event.FACE_INTRO,
            propertyMap = faceScreenProperties
        )

    object FaceVideoIntro :
        AnalyticsEvent(
            event = Event.FACE_VIDEO_INTRO,
            propertyMap = faceScreenProperties
        )

    /**
     * Reports the same Event as FaceVideoCapture but adds the challenge step as text, e.g.
     * livenessStep 2 gives "step2"; any Int is accepted, so -1 gives "step-1".
     */
    class LivenessChallenge(livenessStep: Int) :
        AnalyticsEvent(
            event = Event.FACE_VIDEO_CAPTURE,
            propertyMap = mapOf(
                PropertyKey.EVENT_TYPE to EventType.SCREEN,
                PropertyKey.STEP to AnalyticsFlowStep.FACE,
                PropertyKey.VIDEO_CAPTURE_STEP to "step${livenessStep}"
            )
        )

    object FaceSelfieConfirmation :
        AnalyticsEvent(
            event = Event.FACE_SELFIE_CONFIRMATION,
            faceScreenProperties
        )

    object FaceVideoConfirmation :
        AnalyticsEvent(
            Event.FACE_VIDEO_CONFIRMATION,
            propertyMap = faceScreenProperties
        )

    /**
     * Upload events carry ACTION rather than SCREEN and build their own maps instead of reusing
     * faceScreenProperties.
     */
    object FaceSelfieUploadStarted :
        AnalyticsEvent(
            event = Event.FACE_SELFIE_UPLOAD_STARTED,
            propertyMap = mapOf(
                PropertyKey.EVENT_TYPE to EventType.ACTION,
                PropertyKey.STEP to AnalyticsFlowStep.FACE
            )
        )

    /**
     * duration goes into the map unchanged under DURATION; no unit or range is enforced here.
     */
    class FaceSelfieUploadCompleted(duration: Long) :
        AnalyticsEvent(
            event = Event.FACE_SELFIE_UPLOAD_COMPLETED,
            propertyMap = mapOf(
                PropertyKey.EVENT_TYPE to EventType.ACTION,
                PropertyKey.STEP to AnalyticsFlowStep.FACE,
                PropertyKey.DURATION to duration
            )
        )

    object FaceVideoUploadStarted :
        AnalyticsEvent(
            event = Event.FACE_VIDEO_UPLOAD_STARTED,
            propertyMap = mapOf(
                PropertyKey.EVENT_TYPE to EventType.ACTION,
                PropertyKey.STEP to AnalyticsFlowStep.FACE
            )
        )

    class FaceVideoUploadCompleted(duration: Long) :
        AnalyticsEvent(
            event = Event.FACE_VIDEO_UPLOAD_COMPLETED,
            propertyMap = mapOf(
                PropertyKey.EVENT_TYPE to EventType.ACTION,
                PropertyKey.STEP to AnalyticsFlowStep.FACE,
                PropertyKey.DURATION to duration
            )
        )

    /**
     * Reuses the video capture error Event with a WARNING alert and, unlike the other events here,
     * has no STEP property.
     */
    object FaceDetectionTimeout :
        AnalyticsEvent(
            Event.FACE_VIDEO_CAPTURE_ERROR,
            mapOf(
                PropertyKey.EVENT_TYPE to EventType.VIEW,
                PropertyKey.UI_ALERTS to UiAlerts(UiAlerts.UiAlertType.WARNING)
            )
        )
}
