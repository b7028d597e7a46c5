/*
 * Holds a nullable array of availabilities and gives it equality and hashing by content.
 */
package eu.normelio.model.connectivity.carsharing

data class AvailabilitiesResponse(val availabilities: Array<Availability>? = null) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AvailabilitiesResponse
        // Both null counts as equal; exactly one null never does.
        if (availabilities != null) {
            if (other.availabilities == null) return false
            // Elements are compared in order through Availability's own equals.
            if (!availabilities.contentEquals(other.availabilities)) return false
        } else if (other.availabilities != null) return false
        return true
    }

    /**
     * Matches equals: same contents give the same hash, and a null array hashes to 0.
     */
    override fun hashCode(): Int = availabilities?.contentHashCode() ?: 0
}
