package app.map

import app.mapshapes.MapShape
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

/** Routes clicks on the map's shapes to the click handler registered for each shape. */
class MapApplier {
    val shapeClickHandlers = HashMap<String, (MapShape) -> Unit>()

    /** The handlers of clicks on a marker's info window, by the marker's id. */
    val infoWindowClickHandlers = HashMap<String, (Marker) -> Unit>()

    /** The handlers of clicks on a polyline, by the polyline's id. */
    val polylineClickHandlers = HashMap<String, (Polyline) -> Unit>()

    companion object {
        /** The shape click: the handler of that shape, if any, gets it. */
        @JvmStatic
        fun dispatchShapeClick(applier: MapApplier?, shape: MapShape?) {
            if (applier == null || shape == null) return
            applier.shapeClickHandlers[shape.id]?.invoke(shape)
        }

        /** The click on a marker's info window: the handler of that marker, if any, gets it. */
        @JvmStatic
        fun dispatchInfoWindowClick(applier: MapApplier?, marker: Marker?) {
            if (applier == null || marker == null) return
            applier.infoWindowClickHandlers[marker.id]?.invoke(marker)
        }
    }
}
