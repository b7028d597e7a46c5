/*
 * Longitude and latitude, both required; longitude comes first in positional construction.
 */
package eu.normelio.module.vehicle.model

data class SendToCarCoordinates(
    val longitude: Double,
    val latitude: Double
)
