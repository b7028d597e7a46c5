/*
 * Holds one way point's position; all four properties are nullable, defaulting to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.model

data class V1WayPoint(
    val altitude: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val pos_can_be_trusted: Boolean? = null
)
