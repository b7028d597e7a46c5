package com.ixsafen.android.sdk.capture.flow

/** Whether a face capture step takes a photo or records a video. */
enum class CaptureVariant {
    PHOTO,
    VIDEO,
}
