/*
 * Models the token's permission list and flattens the keys of its entries into one set.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

/**
 * The V1 TOPS token
 */
data class V1Tops(
    val format: String? = null,
    val lastChange: String? = null,
    val permissions: List<V1Permissions>? = null,
    val sig: String? = null,
    val userId: String? = null,
    val validUntil: String? = null,
    val vehicleId: String? = null,
    val version: String? = null
) {

    /**
     * Skips entries with null keys and merges duplicates; a null permissions list gives an empty
     * set.
     */
    fun extractPermissions(): Set<String> = permissions
        ?.mapNotNull { it.keys }
        ?.flatten()
        ?.toSet()
        ?: emptySet()

    companion object {

        val empty = V1Tops()
    }
}
