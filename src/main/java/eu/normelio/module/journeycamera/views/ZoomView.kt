/*
 * Each touch goes to both a ScaleGestureDetector and a GestureDetector. The scale detector keeps
 * the total zoom in scale and applies each step to the image matrix around the pinch focus. The
 * gesture detector reports confirmed single taps.
 */
package eu.normelio.module.journeycamera.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view of the media viewer: pinch zooms the picture (1x to 4x) and reports single taps to
 * the listener set with setTapListener.
 */
class ZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var tapListener: (() -> Unit)? = null
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The new total is clamped to 1..4, and the matrix is scaled by the ratio of new to
            // old. For example, at 3x a pinch factor of 2 gives next 4 and a factor of 4/3, not 2.
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = next / scale
            scale = next
            // Zooming back to 1x returns to the plain fitted picture.
            if (scale == MIN_SCALE) {
                scaleType = ScaleType.FIT_CENTER
            } else {
                // On the first zoom step the fitted matrix is copied before switching to MATRIX,
                // so zooming starts from the picture as laid out on screen.
                if (scaleType != ScaleType.MATRIX) {
                    val fitted = Matrix(imageMatrix)
                    scaleType = ScaleType.MATRIX
                    imageMatrix = fitted
                }
                // Scaling about the focus point keeps the spot under the fingers still.
                imageMatrix = Matrix(imageMatrix).apply { postScale(factor, factor, detector.focusX, detector.focusY) }
            }
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.invoke()
            // The tap is consumed only when a listener is set.
            return tapListener != null
        }
    })

    fun setTapListener(listener: () -> Unit) {
        tapListener = listener
        isClickable = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        // Always true, so the view keeps getting the rest of the gesture after the down event.
        return true
    }

    /**
     * Clicks that do not come through the tap detector land here and run the listener like a tap.
     */
    override fun performClick(): Boolean {
        super.performClick()
        tapListener?.invoke()
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
