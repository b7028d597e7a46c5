/*
 * Combines four Google Maps listener interfaces so one object can handle marker clicks, camera
 * idle and move, and circle clicks.
 */
package eu.normelio.module.carsharing.core.util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker

interface MapListeners: GoogleMap.OnMarkerClickListener,
                                 GoogleMap.OnCameraIdleListener,
                                 GoogleMap.OnCameraMoveListener,
                                 GoogleMap.OnCircleClickListener {
    override fun onCameraIdle()

    override fun onCameraMove()

    override fun onCircleClick(circle: Circle)

    /**
     * Returning true consumes the click; false lets the map's default marker behavior run.
     */
    override fun onMarkerClick(marker: Marker): Boolean
}
