/*
 * Reduces a CarStatus to the vehicle state the screen picks from, together with an enabled flag.
 */
package app.carstatus

import app.vehicle.CarStatus
import carstatus.CarStatusModel
import vehicle.status.VehicleState

class CarStatusCombiner(
    private val vehicleState: CarStatus,
    private val enabled: Boolean?
) {
    fun build(): CarStatusModel {
        val hasVehicle = vehicleState.hasVehicle
        // Grey loading content or unknown vehicle presence gives INITIAL, even when hasVehicle is
        // already known.
        val carStatus = if (vehicleState.isLoadingWithGreyContent || hasVehicle == null) {
            VehicleState.INITIAL
        } else {
            if (hasVehicle) {
                VehicleState.HAS_VEHICLE
            } else {
                VehicleState.NO_VEHICLE
            }
        }
        // A null enabled value is passed on as false.
        return CarStatusModel(
            carStatus,
            enabled == true,
            vehicleState
        )
    }
}
