/*
 * Holds optional fuel readings and converts them into the vehicle module's Fuel, turning the unit
 * enum into its text label.
 */
package eu.normelio.model.connectivity.vehicledata

import eu.normelio.module.vehicle.model.Fuel
import java.time.ZonedDateTime

data class FuelResponse(
    var averageConsumption: Float? = null,
    var averageConsumptionLatestDrivingCycle: Float? = null,
    var averageConsumptionUnit: AverageConsumptionUnit? = AverageConsumptionUnit.UNKNOWN_CONSUMPTION_UNIT,
    var distanceToEmpty: Int? = null,
    var fuelType: String? = null,
    var level: Float? = null,
    var levelStatus: Int? = null,
    val vehicleUpdatedAt: ZonedDateTime? = null,
){
    fun toFuel() = Fuel(
        averageConsumption,
        averageConsumptionLatestDrivingCycle,
        if (averageConsumptionUnit==AverageConsumptionUnit.L_PER_HECTO_KILO_M) AverageConsumptionUnit.L_PER_HECTO_KILO_M.value else "",
        distanceToEmpty,
        fuelType,
        level,
        levelStatus,
        vehicleUpdatedAt
    )
}
