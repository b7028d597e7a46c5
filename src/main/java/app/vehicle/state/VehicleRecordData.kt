/*
 * Holds the vehicle record state: the latest fetch result plus a cached copy, with battery and
 * fuel values derived as constructor defaults from whichever record is usable. Each default reads
 * earlier parameters, so their order matters.
 */
package app.vehicle.state

import app.apiresult.ApiResult
import eu.normelio.module.vehicle.model.VehicleRecord
import java.time.ZonedDateTime

data class VehicleRecordData(
    val vehicleRecord: ApiResult<VehicleRecord> = ApiResult.Empty,
    val vehicleRecordCached: VehicleRecord? = null,
    val validVehicleRecord: VehicleRecord? = vehicleRecord.getOrNull() ?: vehicleRecordCached,
    val chargerUpdatedAt: ZonedDateTime? = validVehicleRecord?.electricStatus?.vehicleUpdatedAt,
    val chargeLevel: Float? = validVehicleRecord?.electricStatus?.chargeLevel,
    val timeToFullyCharged: Int? = validVehicleRecord?.electricStatus?.timeToFullyCharged,
    val chargeDistanceRange: Int? = validVehicleRecord?.electricStatus?.distanceToEmptyOnBatteryOnly,
    val fuelUpdatedAt: ZonedDateTime? = validVehicleRecord?.fuel?.vehicleUpdatedAt,
    val fuelLevel: Float? = validVehicleRecord?.fuel?.level,
    val fuelDistanceRange: Int? = validVehicleRecord?.fuel?.distanceToEmpty,
    val fuelAverageConsumption: Float? = validVehicleRecord?.fuel?.averageConsumption,
    val fuelAverageConsumptionUnit: String? = validVehicleRecord?.fuel?.averageConsumptionUnit
)
