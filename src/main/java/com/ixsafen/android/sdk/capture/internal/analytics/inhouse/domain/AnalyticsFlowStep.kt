package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

/** The step of the capture flow that an analytics event belongs to. */
internal enum class AnalyticsFlowStep {
    FACE,
}
