package com.ixsafen.android.sdk.capture.component.active.video.capture.analytics

/** The recording's status as the analytics report it. */
internal enum class AvcAnalyticsCaptureStatus(val value: String) {
    CAPTURE_STARTED("capture_started"),
    CAPTURE_COMPLETED("capture_completed"),
    FACE_LOST("face_lost"),
}
