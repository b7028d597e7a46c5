/*
 * Describes a place by coordinates, parking info, an optional name and addresses, with no id
 * field; it is Java-serializable.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class NoIdLocation(
        val latitude: Double,
        val longitude: Double,
        val name: String?,
        val parkingInfo: String,
        val address: List<Address>? = null
) : Serializable
