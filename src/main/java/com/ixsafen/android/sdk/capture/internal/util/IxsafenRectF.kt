package com.ixsafen.android.sdk.capture.internal.util

import android.graphics.RectF

/** A rectangle in float coordinates, kept apart from android.graphics so it compares by value. */
data class IxsafenRectF(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    fun width(): Float = right - left

    fun height(): Float = bottom - top

    fun centerX(): Float = (left + right) / 2f

    fun centerY(): Float = (top + bottom) / 2f

    companion object {
        fun RectF.toIxsafenRectF(): IxsafenRectF = IxsafenRectF(left, top, right, bottom)
    }
}
