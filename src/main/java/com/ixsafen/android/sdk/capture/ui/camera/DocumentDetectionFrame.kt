package com.ixsafen.android.sdk.capture.ui.camera

import android.graphics.Bitmap
import android.graphics.RectF

/** A preview frame of a document capture, with the part of it that the overlay's window shows. */
internal class DocumentDetectionFrame(
    bitmap: Bitmap,
    val captureRect: RectF,
) : CameraFrame(bitmap)
