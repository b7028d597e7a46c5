package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

/**
 * Charge level is a Float here but an Int in BatteryStatus.
 */
data class ElectricStatus(
    /** Battery charge level */
    val chargeLevel: Float,
    /** Distance to empty on battery only */
    val distanceToEmptyOnBatteryOnly: Int,
    /** Time to fully charged */
    val timeToFullyCharged: Int,
    val vehicleUpdatedAt: ZonedDateTime? = null,
)
