/*
 * Request body for adding a named location; every field defaults to null.
 */
package eu.normelio.model.connectivity.carsharing

data class AddLocationRequest(
    val name: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val parkingInfo: String? = null
)
