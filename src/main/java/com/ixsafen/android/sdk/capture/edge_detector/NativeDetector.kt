package com.ixsafen.android.sdk.capture.edge_detector

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.abs

/**
 * The on-device document checks of a capture screen: each frame put into [frameData] is looked at
 * inside its capture window, for glare (a share of burnt-out pixels) and for the document's four
 * edges (a step in brightness across each side of the window), and [results] emits what was found.
 */
internal class NativeDetector {

    val frameData: PublishSubject<DocumentDetectionFrame> = PublishSubject.create()

    val results: Observable<DocumentProcessingResults> = frameData.map { detect(it) }

    fun detect(frame: DocumentDetectionFrame): DocumentProcessingResults {
        val bitmap = frame.bitmap
        val window = Rect(
            frame.captureRect.left.toInt().coerceIn(0, bitmap.width - 1),
            frame.captureRect.top.toInt().coerceIn(0, bitmap.height - 1),
            frame.captureRect.right.toInt().coerceIn(1, bitmap.width),
            frame.captureRect.bottom.toInt().coerceIn(1, bitmap.height),
        )
        return DocumentProcessingResults(
            glareResults = DocumentProcessingResults.GlareResults(wasExecuted = true, hasGlare = hasGlare(bitmap, window)),
            edgeDetectionResults = EdgeDetectionResults(
                leftEdgeDetected = edgeStep(bitmap, window, Side.LEFT),
                topEdgeDetected = edgeStep(bitmap, window, Side.TOP),
                rightEdgeDetected = edgeStep(bitmap, window, Side.RIGHT),
                bottomEdgeDetected = edgeStep(bitmap, window, Side.BOTTOM),
            ),
        )
    }

    private fun hasGlare(bitmap: Bitmap, window: Rect): Boolean {
        var burnt = 0
        var total = 0
        for (y in window.top until window.bottom step SAMPLE_STEP) {
            for (x in window.left until window.right step SAMPLE_STEP) {
                total++
                if (luminance(bitmap.getPixel(x, y)) >= GLARE_LUMINANCE) burnt++
            }
        }
        return total > 0 && burnt.toFloat() / total >= GLARE_SHARE
    }

    private enum class Side { LEFT, TOP, RIGHT, BOTTOM }

    /** Mean brightness just inside the side against just outside it (clamped to the bitmap). */
    private fun edgeStep(bitmap: Bitmap, window: Rect, side: Side): Boolean {
        var diff = 0
        var count = 0
        val alongHorizontal = side == Side.TOP || side == Side.BOTTOM
        val range = if (alongHorizontal) window.left until window.right else window.top until window.bottom
        for (i in range step SAMPLE_STEP) {
            val (inside, outside) = when (side) {
                Side.LEFT -> Pair(window.left + BAND to i, window.left - BAND to i)
                Side.RIGHT -> Pair(window.right - 1 - BAND to i, window.right - 1 + BAND to i)
                Side.TOP -> Pair(i to window.top + BAND, i to window.top - BAND)
                Side.BOTTOM -> Pair(i to window.bottom - 1 - BAND, i to window.bottom - 1 + BAND)
            }
            diff += abs(lum(bitmap, inside) - lum(bitmap, outside))
            count++
        }
        return count > 0 && diff / count >= EDGE_STEP
    }

    private fun lum(bitmap: Bitmap, point: Pair<Int, Int>) = luminance(
        bitmap.getPixel(point.first.coerceIn(0, bitmap.width - 1), point.second.coerceIn(0, bitmap.height - 1))
    )

    private fun luminance(pixel: Int) =
        (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000

    private companion object {
        const val SAMPLE_STEP = 4
        const val BAND = 6
        const val GLARE_LUMINANCE = 250
        const val GLARE_SHARE = 0.1f
        const val EDGE_STEP = 40
    }
}
