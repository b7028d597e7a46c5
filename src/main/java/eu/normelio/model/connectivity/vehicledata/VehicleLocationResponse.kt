/*
 * Carries an optional vehicle position from a location response.
 */
package eu.normelio.model.connectivity.vehicledata

import eu.normelio.module.vehicle.model.VehiclePosition

data class VehicleLocationResponse(
    val position: VehiclePosition?
)
