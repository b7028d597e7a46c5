/*
 * Stores the last input frame and face rectangles passed to showFace, then redraws the face as a
 * stroked green rectangle. It draws nothing until both rectangles are set.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * Debug overlay of the face video preview: outlines the detected face, scaled from the detector's
 * input frame to this view's size.
 */
internal class RectDebuggingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.GREEN
    }

    var inputRect: IxsafenRectF? = null
        private set

    var faceRect: IxsafenRectF? = null
        private set

    /**
     * A later call replaces both rectangles, so only the most recent face is drawn.
     */
    fun showFace(inputRect: IxsafenRectF, faceRect: IxsafenRectF) {
        this.inputRect = inputRect
        this.faceRect = faceRect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val input = inputRect ?: return
        val face = faceRect ?: return
        // Skips drawing for an empty input frame, which would otherwise divide by zero below.
        if (input.width() <= 0f || input.height() <= 0f) return
        // For example, an input 480 wide in a 1080-wide view gives sx = 2.25, so a face edge 100
        // past the input's left is drawn at x = 225.
        val sx = width / input.width()
        val sy = height / input.height()
        canvas.drawRect(
            (face.left - input.left) * sx,
            (face.top - input.top) * sy,
            (face.right - input.left) * sx,
            (face.bottom - input.top) * sy,
            paint
        )
    }
}
