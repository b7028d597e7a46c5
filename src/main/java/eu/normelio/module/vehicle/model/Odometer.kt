/*
 * Two required odometer readings plus an optional update time defaulting to null.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class Odometer(
    val odometerKm: Double,
    val odometerMile: Double,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
