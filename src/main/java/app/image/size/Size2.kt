package app.image.size

/** Describes a two-dimensional size. */
data class Size2(val width: Dimension, val height: Dimension) {

    companion object {
        /** A canonical constant for images that should not be resized. */
        @JvmField val ORIGINAL = Size2(Dimension.Original, Dimension.Original)
    }

    /**
     * Prints as "Size" rather than the class name Size2.
     */
    override fun toString() = "Size(width=$width, height=$height)"
}
