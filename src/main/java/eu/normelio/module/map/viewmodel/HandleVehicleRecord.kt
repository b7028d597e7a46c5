package eu.normelio.module.map.viewmodel

import com.google.android.gms.maps.model.LatLng
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.map.LynkCustomMarker
import eu.normelio.module.map.utils.Utils
import eu.normelio.module.vehicle.model.VehicleRecord

/** * Create or update the vehicle marker based on [vehicleRecord], then update the current vehicle data. * * @param vehicleRecord Vehicle record payload used to update the marker. * @param usageMode Current usage mode. */
internal suspend fun MapViewModel.handleVehicleRecord(vehicleRecord: VehicleRecord, usageMode: VehicleShadowResponseBvs.UsageMode) {
    // Vehicle marker.
    val position = vehicleRecord.position

    // Without a position no marker can be placed, so an error is reported with DRIVING mode,
    // whatever usageMode is.
    if (position == null) {
        val lastUpdateAt = vehicleRecord.updatedAt?.let {
            Utils.getReadableTimestamp(it)
        } ?: ""
        onErrorVehicleData(null, VehicleShadowResponseBvs.UsageMode.DRIVING, lastUpdateAt)
        return
    }

    val currentPosition = LatLng(position.latitude, position.longitude)

    // Find the car marker, or create and add it.
    val carMarker = markers.firstOrNull { it.tag == "my_car" }
        ?: LynkCustomMarker(
            pos = currentPosition,
            iconDrawableId = R.drawable.car_front,
            tag = "my_car",
            selected = false
        ).also {
            markers.add(element = it)
        }

    // A found marker is moved here; a newly created one already has this position.
    carMarker.pos = currentPosition

    // The marker is removed from the map but stays in markers, so later records reuse it.
    if (usageMode == VehicleShadowResponseBvs.UsageMode.DRIVING || !showCarPosition()) {
        removeMarker(carMarker)
    } else {
        postMarker(carMarker)
    }

    val lastUpdateAt = vehicleRecord.updatedAt?.let { Utils.getReadableTimestamp(it) } ?: ""
    // A missing updatedAt gives an empty label and a timestamp of 0.
    val updateTimestamp = vehicleRecord.updatedAt?.let { Utils.getMillisFromTimestamp(it) } ?: 0L
    setCurrentVehicleData(usageMode, currentPosition, lastUpdateAt, updateTimestamp, carMarker.selected)
}
