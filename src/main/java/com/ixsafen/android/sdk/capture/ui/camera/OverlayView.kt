package com.ixsafen.android.sdk.capture.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * The camera overlay of a capture screen: it dims everything outside the capture window (a card
 * or passport page for a document, an oval for a face or video) and, once laid out, tells its
 * listener where that window lies.
 */
internal class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Receives the capture window's place each time the overlay is laid out anew. */
    interface Listener {
        fun onOverlayMetrics(overlayMetrics: OverlayMetrics)
    }

    private var captureType: CaptureType = CaptureType.DOCUMENT
    private var listener: Listener? = null
    private val captureRect = RectF()
    private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    fun setUp(captureType: CaptureType, listener: Listener?) {
        this.captureType = captureType
        this.listener = listener
        requestLayout()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** [animate] is accepted for the callers' form; the colour is applied at once. */
    @Suppress("UNUSED_PARAMETER")
    fun setColorOutsideOverlay(color: Int, animate: Boolean) {
        outsidePaint.color = color
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = (right - left).toFloat()
        val height = (bottom - top).toFloat()
        if (width <= 0f || height <= 0f) return
        captureRect.set(windowRect(captureType, width, height))
        listener?.onOverlayMetrics(OverlayMetrics(RectF(captureRect)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val window = Path().apply {
            when (captureType) {
                CaptureType.DOCUMENT -> addRoundRect(captureRect, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW)
                CaptureType.FACE, CaptureType.VIDEO -> addOval(captureRect, Path.Direction.CW)
            }
        }
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addPath(window)
        }
        canvas.drawPath(outside, outsidePaint)
    }

    companion object {
        /** Where the capture window lies in an overlay of the given size. */
        fun windowRect(captureType: CaptureType, width: Float, height: Float): RectF {
            val maxWidth = width * WINDOW_WIDTH_RATIO
            val rectHeight = when (captureType) {
                CaptureType.DOCUMENT -> maxWidth / ID_CARD_ASPECT_RATIO
                CaptureType.FACE, CaptureType.VIDEO -> maxWidth * FACE_OVAL_HEIGHT_RATIO
            }.coerceAtMost(height * WINDOW_WIDTH_RATIO)
            val rectWidth = when (captureType) {
                CaptureType.DOCUMENT -> rectHeight * ID_CARD_ASPECT_RATIO
                CaptureType.FACE, CaptureType.VIDEO -> rectHeight / FACE_OVAL_HEIGHT_RATIO
            }
            val rectLeft = (width - rectWidth) / 2
            val rectTop = (height - rectHeight) / 2
            return RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight)
        }

        private const val WINDOW_WIDTH_RATIO = 0.9f
        /** ID-1 cards (85.60 mm x 53.98 mm). */
        private const val ID_CARD_ASPECT_RATIO = 85.60f / 53.98f
        private const val FACE_OVAL_HEIGHT_RATIO = 1.3f
        private const val CORNER_RADIUS = 24f
    }
}
