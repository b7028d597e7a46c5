/*
 * Wraps an optional array of markets and overrides equals and hashCode, because a data class would
 * compare arrays by reference.
 */
package eu.normelio.model.connectivity.carsharing

data class GetMarketsResponse(
    val markets: Array<Market>? = null
) {
    // Compares array contents rather than array references
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetMarketsResponse

        // Two null arrays count as equal, while one null and one non-null do not.
        if (markets != null) {
            if (other.markets == null) return false
            if (!markets.contentEquals(other.markets)) return false
        } else if (other.markets != null) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with equals; a null array hashes to 0.
        return markets?.contentHashCode() ?: 0
    }
}
