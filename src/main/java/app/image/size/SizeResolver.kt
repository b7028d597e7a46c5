package app.image.size

/**
 * Supplies the decode size; implementations may suspend until the size is known.
 */
interface SizeResolver {
    /** Returns the dimensions to decode the image to. */
    suspend fun size(): Size2
}
