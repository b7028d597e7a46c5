package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

/** The alert that a screen showed when its event was sent. */
internal data class UiAlerts(val type: UiAlertType) {

    enum class UiAlertType {
        WARNING,
    }
}
