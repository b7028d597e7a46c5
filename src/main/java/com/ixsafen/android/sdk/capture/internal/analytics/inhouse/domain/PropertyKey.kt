package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

internal enum class PropertyKey {
    EVENT_TYPE,
    STEP,
    DURATION,
    UI_ALERTS,
    VIDEO_CAPTURE_STEP,
    STATUS,
}
