package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

/** One analytics event of the capture flow and the properties sent with it. */
internal open class AnalyticsEvent(
    val event: Event,
    val propertyMap: Map<PropertyKey, Any?> = emptyMap(),
)
