package app.image.size

/** A [SizeResolver] that always returns a fixed [Size2]. */
class FixedSizeResolver(val size: Size2) : SizeResolver {

    override suspend fun size() = size

    /**
     * Equality and hashCode both follow size alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
