/*
 * A parcelable choice between automatic capture on edge detection, whose manualFallBackDelay comes
 * from fallBackDelayMs, and Disabled, whose delay is zero.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class AutoCaptureMode(val manualFallBackDelay: Long) : Parcelable {
    @Parcelize
    data class CaptureOnEdgeDetected(
        val fallBackDelayMs: Long,
        val autoCaptureDelayMs: Long = 0L,
    ) : AutoCaptureMode(fallBackDelayMs)

    @Parcelize
    class Disabled : AutoCaptureMode(0)
}
