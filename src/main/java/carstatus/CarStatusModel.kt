/*
 * Bundles a vehicle screen state, network availability and a car status into one value; its
 * toString uses the name GetCarStatusModel.
 */
package carstatus

import app.vehicle.CarStatus
import vehicle.status.VehicleState

data class CarStatusModel(
    val screenState: VehicleState,
    val hasInternet: Boolean,
    val carStatus: CarStatus
) {
    override fun toString(): String =
        "GetCarStatusModel(screenState=$screenState, hasInternet=$hasInternet, carStatus=$carStatus)"
}
