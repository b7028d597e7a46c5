/*
 * Wraps the vehicle list in VehicleResult.Success and hands it to onSuccess, even when the list is
 * empty.
 */
package app.evreza.sync

import vehicle.key.Vehicle2
import vehicle.key.VehicleResult

class VehiclesListHandler(private val onSuccess: (VehicleResult) -> Unit) : (List<Vehicle2>) -> Unit {

    override fun invoke(vehicles: List<Vehicle2>) {
        onSuccess(VehicleResult.Success(vehicles))
    }

}
