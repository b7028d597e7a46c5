package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

internal enum class EventType {
    FLOW,
    SCREEN,
    ACTION,
    VIEW,
}
