package app.image.unit

/**
 * Two ints, such as a width and a height.
 */
data class IntPair(val first: Int, val second: Int) {
    companion object {
        fun of(first: Int, second: Int): IntPair = IntPair(first, second)
    }
}
