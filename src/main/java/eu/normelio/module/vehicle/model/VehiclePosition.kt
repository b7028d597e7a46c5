/*
 * Immutable location fix holding integer altitude, coordinates and a boolean trust flag, plus a
 * timestamp that defaults to null.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class VehiclePosition(
    val altitude: Int,
    val canBeTrusted: Boolean,
    val longitude: Double,
    val latitude: Double,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
