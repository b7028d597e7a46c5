package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

/**
 * Charge is free text while the levels are whole numbers; the timestamp may be null.
 */
data class BatteryStatus(
    /** Charge status */
    val charge: String,
    /** Charge level */
    val chargeLevel: Int,
    /** Energy Level */
    val energyLevel: Int,
    /** Battery health */
    val health: Int,
    /** Battery power level */
    val powerLevel: Int,
    /** Battery voltage */
    val voltage: Int,
    val vehicleUpdatedAt: ZonedDateTime? = null,
)
