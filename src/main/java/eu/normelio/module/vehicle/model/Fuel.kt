/*
 * Immutable fuel readings for a vehicle; every property defaults to null, so callers may pass only
 * the fields they have.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class Fuel(
    val averageConsumption: Float? = null,
    val averageConsumptionLatestDrivingCycle: Float? = null,
    val averageConsumptionUnit: String? = null,
    val distanceToEmpty: Int? = null,
    val fuelType: String? = null,
    val level: Float? = null,
    val levelStatus: Int? = null,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
