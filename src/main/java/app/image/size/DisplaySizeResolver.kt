/*
 * Builds a square size whose two sides both equal the display's larger pixel dimension, read from
 * the context's display metrics on each call. Equality and hashing use only the context.
 */
package app.image.size

import android.content.Context
import kotlin.math.max

/**
 * Resolves both dimensions of the image to the larger dimension of the display.
 */
class DisplaySizeResolver(
    val context: Context,
) : SizeResolver {

    override suspend fun size(): Size2 {
        val metrics = context.resources.displayMetrics
        // A 1080x2400 display gives 2400 whichever way it is held, so the result is 2400x2400.
        val maxDimension = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = Dimension.Pixels(maxDimension)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplaySizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
