/*
 * Immutable service and engine-condition readings; all fields are nullable, but only
 * vehicleUpdatedAt has a default, so the rest must be passed explicitly.
 */
package eu.normelio.module.vehicle.model

import java.time.ZonedDateTime

data class MaintenanceStatus(
    val daysToService: Int?,
    val distanceToService: Int?,
    val engineCoolantTemperature: Int?,
    val engineHoursToService: Int?,
    val engineOilLevelStatus: String?,
    val engineOilPressureStatus: String?,
    val serviceWarningStatus: String?,
    val washerFluidLevelStatus: String?,
    val vehicleUpdatedAt: ZonedDateTime? = null
)
