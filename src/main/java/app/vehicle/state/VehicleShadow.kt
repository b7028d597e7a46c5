/*
 * Groups the six per-subsystem vehicle shadow responses (base, electric, climate, lock,
 * maintenance and bulb, and record) into one value.
 */
package app.vehicle.state

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseEvs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVcs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVms
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVrs

/**
 * Every part is nullable with no default, so callers must pass each one explicitly, even when that
 * subsystem has no data.
 */
data class VehicleShadow(
    val baseVehicleStatus: VehicleShadowResponseBvs?,
    val electricVehicleStatus: VehicleShadowResponseEvs?,
    val climateVehicleStatus: VehicleShadowResponseVcs?,
    val vehicleLockStatus: VehicleShadowResponseVls?,
    val maintenanceAndBulbStatus: VehicleShadowResponseVms?,
    val vehicleRecordStatus: VehicleShadowResponseVrs?
)
