/*
 * Moves a Compose map camera by replacing its position with the given target and zoom, with tilt
 * and bearing reset to zero.
 */
package eu.normelio.module.design.compositions.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

fun CameraPositionState.updateCameraPosition(location: LatLng, zoom: Float) {
    position =
        CameraPosition(location, zoom, 0f, 0f)
}
