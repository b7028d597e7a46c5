/*
 * Holds one vehicle data record as received, with every field nullable and mutable, and converts
 * it into the module's VehicleRecord. Climate, electric status and fuel go through their own
 * conversion methods, a null staying null; the other fields are passed on unchanged. updatedAt is
 * stored as text and parsed only when asked for.
 */
package eu.normelio.model.connectivity.vehicledata

import eu.normelio.module.vehicle.model.BatteryStatus
import eu.normelio.module.vehicle.model.CarConfig
import eu.normelio.module.vehicle.model.MaintenanceStatus
import eu.normelio.module.vehicle.model.Odometer
import eu.normelio.module.vehicle.model.Speed
import eu.normelio.module.vehicle.model.Trip
import eu.normelio.module.vehicle.model.VehiclePosition
import eu.normelio.module.vehicle.model.VehicleRecord

import java.time.ZonedDateTime

data class RecordResponse(
    var battery          : BatteryStatus?         = null,
    var carConfig        : CarConfig?             = null,
    var climate          : VehicleClimateResponse?           = null,
    var createdAt        : String?                = null,
    var electricStatus   : ElectricStatus?        = null,
    var fuel             : FuelResponse?           = null,
    var maintenanceStatus: MaintenanceStatus?     = null,
    var odometer         : Odometer?              = null,
    var position         : VehiclePosition?               = null,
    var speed            : Speed?                 = null,
    var trip             : Trip?                  = null,
    var updatedAt        : String?                = null,
    var vin              : String?                = null) {

    // Null when updatedAt is missing or cannot be parsed
    val updatedAtAsZonedDateTime: ZonedDateTime?
        get() {
            val s = updatedAt ?: return null
            // ZonedDateTime.parse expects ISO text with an offset, such as a trailing Z or +01:00,
            // so text without one throws here and the getter returns null instead.
            return try { ZonedDateTime.parse(s) } catch (e: Exception) { null }
        }

    /**
     * Arguments are positional, so their order must match the VehicleRecord constructor;
     * createdAt, updatedAt and vin are all String?, so a wrong order would compile and silently
     * swap them.
     */
    fun toVehicleRecord() = VehicleRecord(
        battery,
        carConfig,
        climate?.toClimateStatus(),
        createdAt,
        electricStatus?.toCoreVehicle(),
        fuel?.toFuel(),
        maintenanceStatus,
        odometer,
        position,
        speed,
        trip,
        updatedAt,
        vin,
    )
}
