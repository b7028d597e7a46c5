package vehicle.profile

import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse

object ShadowResponseMapper : (VehicleShadowResponse?) -> VehicleShadow? {

    override fun invoke(response: VehicleShadowResponse?): VehicleShadow? {
        // A null response maps to null, so getAllShadow can succeed with no shadow value.
        if (response == null) return null

        return VehicleShadow(
            battery = response.bvs,
            energy = response.evs,
            charging = response.vcs,
            lock = response.vls,
            motion = response.vms,
            control = response.vrs
        )
    }
}
