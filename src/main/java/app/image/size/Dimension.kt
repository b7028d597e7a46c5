package app.image.size

/** One side of an image's size: a number of pixels, or the image's own (original) size. */
sealed class Dimension {
    data class Pixels(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String = px.toString()
    }

    object Original : Dimension() {
        override fun toString(): String = "Dimension.Original"
    }
}
