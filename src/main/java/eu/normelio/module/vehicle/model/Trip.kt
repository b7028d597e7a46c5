/*
 * Immutable trip figures: two integer speed averages and two float trip meters, plus a timestamp
 * that defaults to null.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class Trip(
    val avgSpeed: Int,
    val avgSpeedLastDrivingCycle: Int,
    val tripMeter: Float,
    val tripMeter2: Float,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
