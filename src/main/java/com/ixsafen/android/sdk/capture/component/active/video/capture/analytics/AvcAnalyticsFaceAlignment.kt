package com.ixsafen.android.sdk.capture.component.active.video.capture.analytics

/** The face alignment's status as the analytics report it. */
internal enum class AvcAnalyticsFaceAlignment(val value: String) {
    FACE_DETECTED("face_detected"),
    NO_FACE_DETECTED("no_face_detected"),
    FACE_ALIGNED("face_aligned"),
}
