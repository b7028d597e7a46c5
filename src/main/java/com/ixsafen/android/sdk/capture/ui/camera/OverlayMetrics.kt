package com.ixsafen.android.sdk.capture.ui.camera

import android.graphics.RectF

/** Where the overlay's capture window lies on screen, in the overlay's own pixels, once it is laid out. */
internal data class OverlayMetrics(
    val visibleCaptureRect: RectF,
)
