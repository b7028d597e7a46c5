/*
 * Maps a vehicle shadow to its door lock status, falling back to the holder's cached shadow when
 * the given shadow or its lock data is null.
 */
package app.vehicle

import app.vehicle.state.VehicleShadow
import app.vehicle.state.VehicleShadowData
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls

class DoorLocksStatusMapper(val stateHolder: VehicleShadowData) : Function1<VehicleShadow?, VehicleShadowResponseVls.DoorLocksStatus?> {
    override fun invoke(it: VehicleShadow?): VehicleShadowResponseVls.DoorLocksStatus? =
        it?.vehicleLockStatus?.doorLocksStatus
            ?: stateHolder.vehicleShadowCached?.vehicleLockStatus?.doorLocksStatus
}
