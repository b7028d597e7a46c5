package eu.normelio.module.map.viewmodel

import com.google.android.gms.maps.model.LatLng

/** * Center around all relevant markers (car, destination, and device location). */
internal fun MapViewModel.centerAroundMarkers() {
    // Collect all relevant locations to display
    val locationsToCenter = mutableListOf<LatLng>()

    // Add device location first (if available)
    _deviceLocation.value?.let {
        // Device location is optional; without it the camera frames only the car and destination
        // markers.
        locationsToCenter.add(it)
    }

    // Add car and destination locations
    val destinationMarkers = markers.filter { it.tag == "my_car" || it.tag == "my_destination_tag" }
    // Markers with any other tag are left out, so they never widen the camera bounds.
    locationsToCenter.addAll(destinationMarkers.map { it.pos })

    // Use the common method to center the camera
    centerAroundLocations(locationsToCenter)
}
