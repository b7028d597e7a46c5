package com.ixsafen.android.sdk.capture.component.document.autocapture

/** How the document capture takes its picture by itself, and when it offers the manual shutter instead. */
data class AutoCaptureOptions(
    val manualFallbackDelayOptions: ManualFallbackDelayOptions = ManualFallbackDelayOptions.Disabled,
) {
    sealed class ManualFallbackDelayOptions {
        /** The manual shutter shows after [delayMillis] without an automatic capture. */
        data class Enabled(val delayMillis: Long) : ManualFallbackDelayOptions()

        object Disabled : ManualFallbackDelayOptions()
    }
}
