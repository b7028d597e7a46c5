/*
 * Holds bulb and service-maintenance state, both null by default; only maintenance is
 * reassignable.
 */
package eu.normelio.model.connectivity.vehicleshadow

data class VehicleShadowResponseVms
    (
    val bulbStatus: BulbStatus? = null,
    var vehicleStateServiceMaintenance: VehicleStateServiceMaintenance? = null,
    )
