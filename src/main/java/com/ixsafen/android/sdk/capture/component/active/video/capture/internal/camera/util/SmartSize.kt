package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util

import android.graphics.Rect
import android.graphics.RectF

/**
 * A width and height that can be read in portrait (the long side as height) or landscape (the long
 * side as width), whatever way the camera reports them.
 */
internal class SmartSize(val width: Int, val height: Int) {

    constructor(rect: Rect) : this(rect.width(), rect.height())

    private val long = maxOf(width, height)
    private val short = minOf(width, height)

    val portrait: SmartSize
        get() = SmartSize(short, long)

    val landscape: SmartSize
        get() = SmartSize(long, short)
}

/** The size as a rectangle at the origin. */
internal fun SmartSize.toRectF(): RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
