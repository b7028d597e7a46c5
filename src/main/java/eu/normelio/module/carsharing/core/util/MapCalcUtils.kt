package eu.normelio.module.carsharing.core.util

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Defines constants and formulas required for map calculations and drawings.
 */
object MapCalcUtils {
    // Size in pixels.
    val markerCircleSize = 100F

    /**
     * @param x Degrees
     * @return Radian equivalent.
     */
    fun degToRad(x: Double) = x * Math.PI / 180

    /**
     * Calculates the distance between two points on a globe (haversine formula).
     * @return Distance in kilometers.
     */
    fun distanceBetweenPoints(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // The mean earth radius makes the result kilometres. One degree of latitude gives about
        // 111.2 km.
        val R = 6371 // Radius of the earth in km
        val dLat = degToRad(lat2 - lat1)
        val dLon = degToRad(lon2 - lon1)
        val subA =
            sin(dLat / 2) * sin(dLat / 2) +
            cos(degToRad(lat1)) * cos(degToRad(lat2)) *
                    sin(dLon / 2) * sin(dLon / 2)
        // subC is the central angle in radians. The atan2 form stays accurate for very short
        // distances.
        val subC = 2 * atan2(sqrt(subA), sqrt(1 - subA))
        return R * subC
    }

    /**
     * Will scale the MarkerCircleSize by the current zoom level.
     * @return The get Circle Size in meters on the LatLng
     */
    fun getCircleSize(context: Context, center: LatLng, zoom: Double): Double {
        // Halving the marker size gives a radius in metres, not a diameter.
        return markerCircleSize * getMetersPerPx(center, zoom) / 2
    }

    /**
     * @param latLng The Latitude, Longitude of the object.
     * @param zoom The current Map Zoom Level.
     * @return The meters Per pixel on the zoomLevel.
     */
    fun getMetersPerPx(latLng: LatLng, zoom: Double): Double {
        // The value halves with each zoom level and scales with cos(latitude). At the equator,
        // zoom 10 gives about 152.9 m per pixel, and at 60 degrees about half that.
        val metersPerPxOnEquator = (156543.03392 * (cos(latLng.latitude * Math.PI / 180)) / Math.pow(2.toDouble(), zoom))
        return metersPerPxOnEquator
    }
}
