/*
 * Wraps an optional array of extensions and overrides equals and hashCode, because a data class
 * would compare arrays by reference.
 */
package eu.normelio.model.connectivity.carsharing

data class ExtensionsResponse(
    val extensions: Array<Extension>? = null
) {
    // Compares array contents rather than array references
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtensionsResponse

        // Two null arrays count as equal, while one null and one non-null do not.
        if (extensions != null) {
            if (other.extensions == null) return false
            if (!extensions.contentEquals(other.extensions)) return false
        } else if (other.extensions != null) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with equals; a null array hashes to 0.
        return extensions?.contentHashCode() ?: 0
    }
}
