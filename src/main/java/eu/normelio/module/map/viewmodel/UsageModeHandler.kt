package eu.normelio.module.map.viewmodel

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs

/** Callback invoked when vehicle shadow responds successfully. */
internal fun MapViewModel.usageModeHandler(): (VehicleShadowResponse, String) -> Unit = { bvsData, _ ->
    val usageMode = bvsData.bvs?.usageMode ?: VehicleShadowResponseBvs.UsageMode.DRIVING
    getVehicleData(usageMode)
}
