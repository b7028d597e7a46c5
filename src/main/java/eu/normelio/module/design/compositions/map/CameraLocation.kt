/*
 * Chooses a map camera's start: a user location with mutable target and zoom, or a preset default
 * target at zoom 3.5.
 */
package eu.normelio.module.design.compositions.map

import com.google.android.gms.maps.model.LatLng

sealed class CameraLocation {

    data class UserLocation(
        var latLng: LatLng,
        var zoom: Float
    ) : CameraLocation()

    data class DefaultEurope(
        val latLng: LatLng = LatLng(58.0, 9.0),
        val zoom: Float = 3.5f
    ) : CameraLocation()
}
