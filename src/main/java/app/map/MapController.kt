package app.map

import android.location.Location
import app.mapshapes.MapShape

/** The map's click listeners: a click on the my-location dot and a click on a drawn shape. */
interface MapController {
    fun interface LocationClickListener {
        fun onLocationClick(location: Location)
    }

    fun interface ShapeClickListener {
        fun onShapeClick(shape: MapShape?)
    }
}
