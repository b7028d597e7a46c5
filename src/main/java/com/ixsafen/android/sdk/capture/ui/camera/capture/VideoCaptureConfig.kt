package com.ixsafen.android.sdk.capture.ui.camera.capture

/** How a video step records: its longest length, and whether sound is recorded. */
internal data class VideoCaptureConfig(
    val maxDurationMs: Long,
    val withAudio: Boolean,
)
