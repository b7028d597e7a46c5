/*
 * Draws a styled Google map, moves its camera to the given CameraLocation, and places icon markers
 * for the user and for each MarkerMap. LynkMap builds the map with buildings shown and the
 * compass, toolbar and zoom buttons hidden. Camera moves run in a LaunchedEffect keyed on the
 * location. Every marker goes through MarkerIcon, which takes the drawable from
 * MarkerType.toResources and renders it inside MarkerComposable. Marker clicks pass the matching
 * MarkerMap to onMarkerClicked.
 */
package eu.normelio.module.design.compositions.map

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun LynkMap(
    modifier: Modifier = Modifier,
    cameraLocation: CameraLocation,
    markerList: List<MarkerMap>? = null,
    onMarkerClicked: (MarkerMap) -> Unit = {}
) {
    val context = LocalContext.current
    // The camera state is remembered, so it survives recomposition and keeps the user's pans and
    // zooms; the LaunchedEffect below changes it.
    val cameraPositionState = rememberCameraPositionState()
    // Reads the map style from a raw resource into options that MapProperties applies below.
    val lynkMapStyleOption = MapStyleOptions.loadRawResourceStyle(context, R.raw.normelio_compose_map_style)

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(
            isBuildingEnabled = true,
            mapStyleOptions = lynkMapStyleOption
        ),
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            zoomControlsEnabled = false
        )
    ) {
        // Only UserLocation also draws the user icon at the camera target; DefaultEurope just
        // moves the camera. The camera moves only when cameraLocation changes, so a recomposition
        // for other reasons keeps where the user panned or zoomed to.
        when (val camera = cameraLocation) {
            is CameraLocation.DefaultEurope -> LaunchedEffect(camera) { cameraPositionState.updateCameraPosition(camera.latLng, camera.zoom) }
            is CameraLocation.UserLocation -> {
                // The camera move and the user icon use the same camera.latLng, so the icon sits
                // at the camera target.
                LaunchedEffect(camera) { cameraPositionState.updateCameraPosition(camera.latLng, camera.zoom) }
                // Only defaultRes is used here; MarkerResources.USER defines no active or disabled
                // drawable.
                MarkerIcon(
                    iconRes = MarkerType.USER.toResources().defaultRes,
                    latLong = camera.latLng
                )
            }
        }

        // A null list and an empty list both draw no markers beyond the user icon. The click
        // handler returns false, so the click is not consumed and the map's default marker-click
        // handling still runs after onMarkerClicked.
        markerList?.forEach { marker ->
            MarkerIcon(
                iconRes = marker.type.toResources().defaultRes,
                latLong = marker.position,
                draggable = marker.options.draggable,
                visible = marker.options.visible,
                anchor = marker.options.anchor,
                title = marker.title,
                onClick = {
                    onMarkerClicked(marker)
                    false
                }
            )
        }
    }
}

/**
 * Renders one drawable as a map marker. By default the marker is centred on its position, not
 * draggable, visible, untitled, and does not consume clicks.
 */
@Composable
private fun MarkerIcon(
    @DrawableRes iconRes: Int,
    latLong: LatLng,
    draggable: Boolean = false,
    visible: Boolean = true,
    anchor: Offset = Offset(x = 0.5f, y = 0.5f),
    title: String? = null,
    onClick: (marker: Marker) -> Boolean = { false }
) {
    // MarkerState is built from latLong on each composition, so the marker follows the position it
    // is passed.
    MarkerComposable(
        state = MarkerState(position = latLong),
        anchor = anchor,
        draggable = draggable,
        title = title,
        visible = visible,
        onClick = onClick
    ) {
        // Keep the drawable's own colours
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
