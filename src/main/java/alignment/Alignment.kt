/*
 * Declares how content of a given size is placed inside a larger space. It offers a two-axis align
 * over Long-encoded size and space that depends on layout direction, and one-axis horizontal and
 * vertical contracts over Ints, where only the horizontal one takes a direction.
 * AlignmentConstants holds ready-made BiasAlignment presets on a -1 to 1 scale, where -1 is the
 * top or start edge, 0 the centre and 1 the bottom or end edge.
 */
package alignment

import f3.LayoutDirection

interface Alignment {
    object AlignmentConstants {
        val TopStart: BiasAlignment = BiasAlignment(
            horizontalBias = -1f,
            verticalBias = -1f
        )
        val TopCenter: BiasAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = -1f
        )
        val TopEnd: BiasAlignment = BiasAlignment(
            horizontalBias = 1f,
            verticalBias = -1f
        )
        val CenterStart: BiasAlignment = BiasAlignment(
            horizontalBias = -1f,
            verticalBias = 0f
        )
        val Center: BiasAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = 0f
        )
        val CenterEnd: BiasAlignment = BiasAlignment(
            horizontalBias = 1f,
            verticalBias = 0f
        )
        val BottomStart: BiasAlignment = BiasAlignment(
            horizontalBias = -1f,
            verticalBias = 1f
        )
        val BottomCenter: BiasAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = 1f
        )
        val BottomEnd: BiasAlignment = BiasAlignment(
            horizontalBias = 1f,
            verticalBias = 1f
        )

        /**
         * The single-axis presets use the same -1, 0, 1 scale but go through the nested Horizontal
         * and Vertical classes rather than a two-axis BiasAlignment.
         */
        val Top: BiasAlignment.Vertical = BiasAlignment.Vertical(-1f)
        val CenterVertical: BiasAlignment.Vertical = BiasAlignment.Vertical(0f)
        val Bottom: BiasAlignment.Vertical = BiasAlignment.Vertical(1f)
        val Start: BiasAlignment.Horizontal = BiasAlignment.Horizontal(-1f)
        val CenterHorizontal: BiasAlignment.Horizontal = BiasAlignment.Horizontal(0f)
        val End: BiasAlignment.Horizontal = BiasAlignment.Horizontal(1f)
    }

    fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long

    interface HorizontalAlignment {
        fun align(
            size: Int,
            space: Int,
            layoutDirection: LayoutDirection
        ): Int
    }

    interface VerticalAlignment {
        fun align(
            size: Int,
            space: Int
        ): Int
    }

    companion object {
        const val DEFAULT = 0
    }
}
