package app.map

import android.location.Location

/** The map's properties, with the handler for a click on the my-location dot. */
class MapPropertiesNode(var onMyLocationClick: (Location) -> Unit = {}) {
    companion object {
        @JvmStatic
        fun dispatchMyLocationClick(node: MapPropertiesNode?, location: Location) {
            node?.onMyLocationClick?.invoke(location)
        }
    }
}
