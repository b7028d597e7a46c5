/*
 * Records the device location at once, then runs the camera and route update from
 * applyDeviceLocation on the work dispatcher.
 */
package eu.normelio.module.map.viewmodel

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun MapViewModel.launchDeviceLocation(scope: CoroutineScope, newLocation: LatLng, recalculateRoutes: Boolean) {
    // Update device location immediately
    _deviceLocation.value = newLocation

    // Continue on the work dispatcher
    scope.launch(workDispatcher) {
        // Runs after _deviceLocation already holds newLocation.
        applyDeviceLocation(newLocation, recalculateRoutes)
    }
}
