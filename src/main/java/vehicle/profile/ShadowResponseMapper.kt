/*
 * Copies each abbreviated status block of a vehicle shadow response into the matching named
 * VehicleShadow field, passing a null response straight through as null.
 */
package vehicle.profile

import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse

object ShadowResponseMapper : (VehicleShadowResponse?) -> VehicleShadow? {

    override fun invoke(response: VehicleShadowResponse?): VehicleShadow? {
        if (response == null) return null

        return VehicleShadow(
            baseVehicleStatus = response.bvs,
            electricVehicleStatus = response.evs,
            climateVehicleStatus = response.vcs,
            vehicleLockStatus = response.vls,
            maintenanceAndBulbStatus = response.vms,
            vehicleRecordStatus = response.vrs
        )
    }
}
