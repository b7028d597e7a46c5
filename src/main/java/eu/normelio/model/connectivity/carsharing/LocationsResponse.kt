/*
 * Wraps an optional array of locations and overrides equals and hashCode, because a data class
 * would compare arrays by reference.
 */
package eu.normelio.model.connectivity.carsharing

data class LocationsResponse(
    val locations: Array<LocationResponse>? = null
) {
    // Compares array contents rather than array references
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationsResponse

        // Two null arrays count as equal, while one null and one non-null do not.
        if (locations != null) {
            if (other.locations == null) return false
            if (!locations.contentEquals(other.locations)) return false
        } else if (other.locations != null) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with equals; a null array hashes to 0.
        return locations?.contentHashCode() ?: 0
    }
}
