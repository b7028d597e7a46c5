/*
 * Mutable holder of a vehicle's current map state; every field has a default, so an instance can
 * start empty and be filled later.
 */
package eu.normelio.module.map.model

import com.google.android.gms.maps.model.LatLng
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs

data class CurrentVehicleData(
    var selected: Boolean = false,
    var updatedAt: String = "",
    var updatedAtMillis: Long = -1L,
    var usageMode: VehicleShadowResponseBvs.UsageMode = VehicleShadowResponseBvs.UsageMode.DRIVING,
    var address: String = "",
    var showFlash: Boolean = false,
    var lastLocation: LatLng? = null
)
