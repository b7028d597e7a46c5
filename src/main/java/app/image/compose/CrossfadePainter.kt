/*
 * Fades from one painter to another over durationMillis, timed from the first draw. Each draw
 * turns elapsed uptime into a progress fraction, draws the initial painter and then the target
 * painter at alphas derived from it, and bumps a state counter so it is drawn again. Once progress
 * reaches 1 it latches finished, releases the initial painter and from then on draws only the
 * target. drawLayer scales each painter by contentScale and centres it in the draw area.
 */
package app.image.compose

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.image.geometry.multiplyScale

/**
 * A [Painter] that draws [initialPainter] and then draws [targetPainter] above that with an alpha animation.
 */
internal class CrossfadePainter(
    private var initialPainter: Painter?,
    private val targetPainter: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val reversed: Boolean,
    private val fallbackEnabled: Boolean,
) : Painter() {
    /**
     * Latched on the first draw whose progress is 1 or more, and never reset.
     */
    private var finished = false
    /**
     * Stays -1 until the first draw records the start time.
     */
    private var startTime = -1L
    /**
     * Incrementing this state while drawing requests another draw pass, once per frame until the
     * fade finishes.
     */
    private var invalidateTick by mutableStateOf(0)

    private var alpha by mutableStateOf(1f)
    private var colorFilter: ColorFilter? by mutableStateOf(null)

    /**
     * Returning true means the painter applies the alpha itself, so Compose does not draw it into
     * a separate layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() {
            // A null painter counts as zero size, which is specified.
            val start = initialPainter?.intrinsicSize ?: Size.Zero
            val end = targetPainter?.intrinsicSize ?: Size.Zero

            // For example, 100x50 and 80x120 give 100x120.
            if (start != Size.Unspecified && end != Size.Unspecified) {
                return Size(
                    width = maxOf(start.width, end.width),
                    height = maxOf(start.height, end.height),
                )
            }

            if (fallbackEnabled) {
                if (start != Size.Unspecified) {
                    return start
                }
                if (end != Size.Unspecified) {
                    return end
                }
            }
            return Size.Unspecified
        }

    override fun DrawScope.onDraw() {
        val end = targetPainter

        // Short circuit if the animation has finished.
        if (finished) {
            drawLayer(this, end, alpha)
            return
        }

        val uptimeMillis = SystemClock.uptimeMillis()

        // Initialize start values.
        if (startTime == -1L) {
            startTime = uptimeMillis
        }

        // For example, 50 ms into a 200 ms fade gives 0.25, and a late frame can push the value
        // past 1.
        val progress = (uptimeMillis - startTime).toFloat() / durationMillis
        val alpha = this@CrossfadePainter.alpha

        // Modify the alpha between [0f, 1f].
        val endAlpha = (progress.coerceIn(0f, 1f) * alpha)
        // At painter alpha 1 and progress 0.25, the target gets 0.25 and the initial painter gets
        // 1, or 0.75 when reversed.
        val startAlpha = if (reversed) alpha - endAlpha else alpha

        // The animation is finished once the progress reaches 1.
        finished = progress >= 1f

        // Draw each painter.
        drawLayer(this, initialPainter, startAlpha)
        drawLayer(this, end, endAlpha)

        // Invalidate immediately if the animation hasn't finished.
        if (finished) {
            // Null this reference to allow this painter to be collected by the GC.
            initialPainter = null
        } else {
            invalidateTick++
        }
    }

    /** Draws [painter] scaled by [contentScale] and centred in the draw area. */
    private fun drawLayer(
        drawScope: DrawScope,
        painter: Painter?,
        alpha: Float,
    ) {
        // This also skips the initial layer once it has been released.
        if (painter == null || alpha <= 0f) return

        // Falls back to the whole area when either size is unspecified or empty.
        val drawSize =
            if (drawScope.size.isSpecified &&
                painter.intrinsicSize.isSpecified &&
                !painter.intrinsicSize.isEmpty() &&
                !drawScope.size.isEmpty()
            ) {
                val scaleFactor = contentScale.computeScaleFactor(painter.intrinsicSize, drawScope.size)
                painter.intrinsicSize multiplyScale scaleFactor
            } else {
                drawScope.size
            }

        // Without a usable draw size there is nothing to centre in.
        if (!drawScope.size.isSpecified || drawScope.size.isEmpty()) {
            with(painter) {
                drawScope.draw(drawSize, alpha, this@CrossfadePainter.colorFilter)
            }
        } else {
            // For example, a 100x100 layer in a 200x100 area gives dx 50 and dy 0, and a larger
            // layer gets negative insets and overflows both edges evenly.
            val dx = (drawScope.size.width - drawSize.width) / 2f
            val dy = (drawScope.size.height - drawSize.height) / 2f
            drawScope.inset(dx, dy) {
                with(painter) {
                    draw(drawSize, alpha, this@CrossfadePainter.colorFilter)
                }
            }
        }
    }
}
