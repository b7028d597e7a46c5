/*
 * Holds battery charge state and copies it field by field into the vehicle module's
 * ElectricStatus.
 */
package eu.normelio.model.connectivity.vehicledata

import java.time.ZonedDateTime

data class ElectricStatus(
    var chargeLevel: Float,
    var distanceToEmptyOnBatteryOnly: Int,
    var timeToFullyCharged: Int,
    val vehicleUpdatedAt: ZonedDateTime? = null,
){
    /**
     * Arguments pass by position, so the target constructor's parameter order must match this one.
     */
    fun toCoreVehicle() = eu.normelio.module.vehicle.model.ElectricStatus(
        chargeLevel, distanceToEmptyOnBatteryOnly, timeToFullyCharged, vehicleUpdatedAt,
    )
}
