/*
 * Places content by bias values on a -1 to 1 scale, with the offset equal to (1 + bias) times half
 * the leftover space. So -1 pins content to the start or top, 0 centres it and 1 pins it to the
 * end or bottom. The outer class handles both axes at once on Long-packed sizes, while Horizontal
 * and Vertical each handle a single Int axis. On the horizontal axis the bias is negated for any
 * direction other than Ltr, which mirrors the result.
 */
package alignment

import f3.LayoutDirection
import kotlin.math.roundToInt

class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {

    class Horizontal(val bias: Float) : Alignment.HorizontalAlignment {

        override fun align(
            size: Int,
            space: Int,
            layoutDirection: LayoutDirection
        ): Int {
            // Example: size 20, space 100 and bias 1 give 80 for Ltr, but the negated bias gives 0
            // for any other direction.
            val bias = if (layoutDirection == LayoutDirection.Ltr) bias else -bias
            return ((1 + bias) * ((space - size) / 2f)).roundToInt()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Horizontal) return false

            // Float.compareTo is used instead of ==, so NaN biases compare equal and 0f differs
            // from -0f, which matches Float.hashCode.
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }

    class Vertical(val bias: Float) : Alignment.VerticalAlignment {

        override fun align(
            size: Int,
            space: Int
        ): Int = ((1 + bias) * ((space - size) / 2f)).roundToInt()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Vertical) return false

            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }

    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        // the width is packed into the upper 32 bits of the size value
        val centerX = (((space shr 32).toInt() - (size shr 32).toInt()) / 2f)
        val centerY = ((f3.j_2.b(space) - f3.j_2.b(size)) / 2f)
        val resolvedHorizontalBias =
            if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -1 * horizontalBias
        // If the content is larger than the space, the leftover is negative, so a positive bias
        // moves the content before the origin.
        val x = centerX * (1 + resolvedHorizontalBias)
        val y = centerY * (1 + verticalBias)
        return f2.c_2.b(x.roundToInt(), y.roundToInt())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        return verticalBias.compareTo(other.verticalBias) == 0
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }
}
