package eu.normelio.module.map.viewmodel

import com.google.android.gms.maps.model.LatLng

/** * Follow the device location with the camera, or update the route to the selected marker. * * @param newLocation Current device location. * @param recalculateRoute Passed on to the route calculation for the selected marker. */
internal fun MapViewModel.applyDeviceLocation(newLocation: LatLng, recalculateRoute: Boolean) {
    // A null locator state counts as off. Follow mode moves the camera and drops recalculateRoute
    // when updating the route.
    if (_locatorOn.value == true) {
        // Follow mode - update camera
        _animateCamera.postValue(newLocation)

        // Trigger route update if we have a destination
        currentSelectedMarker?.let { marker ->
            getDirectionsRoute(marker, newLocation)
        }
    } else {
        // Normal mode - update routes and/or camera
        currentSelectedMarker?.let { marker ->
            getDirectionsRoute(marker, newLocation, recalculateRoute)
        } ?: run {
            // No destination selected - just center the camera
            if (shouldCenter) {
                // With no selected marker, the camera only moves when shouldCenter is set.
                centerAround()
            }
        }
    }
}
