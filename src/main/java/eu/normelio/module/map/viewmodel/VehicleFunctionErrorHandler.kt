package eu.normelio.module.map.viewmodel

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.module.vehicle.response.VehicleFunctionResponse

/** Callback invoked when vehicle function fails. */
internal fun MapViewModel.vehicleFunctionErrorHandler(): (VehicleFunctionResponse) -> Unit = {
    onErrorVehicleData(null, VehicleShadowResponseBvs.UsageMode.DRIVING)
}
