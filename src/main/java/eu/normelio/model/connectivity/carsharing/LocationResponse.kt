/*
 * Describes one location by id, coordinates, name and parking info, with an optional address list,
 * and is Serializable.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class LocationResponse(
    val id: String,
    val longitude: Double,
    val latitude: Double,
    val name: String,
    val parkingInfo: String,
    val address: List<Address>?
) : Serializable
