/*
 * Builds Google Maps option objects for the carsharing map: circles, polylines and markers whose
 * icons are drawn from layouts, plus two helpers that set up a GoogleMap. Each marker icon is
 * built the same way: a layout is inflated into a detached View, and an image, background or text
 * may be set on it. The view is then rendered with convertToBitmap and wrapped by
 * BitmapDescriptorFactory. Every MarkerOptions builder centers its icon on the position with
 * anchor (0.5, 0.5), and is not draggable but visible. The object keeps no state, so each call
 * inflates fresh views and returns new option objects.
 */
package eu.normelio.module.carsharing.core.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.map.convertToBitmap
import eu.normelio.module.carsharing.R as CarsharingR

object MapUtils {
    /**
     * fillColor and strokeColor are color resource ids, not ARGB values, and are resolved through
     * ContextCompat against the given context. The radius is in meters around latLng, and the
     * stroke is 3 screen pixels wide.
     */
    fun getCircleOptions(
        context: Context,
        latLng: LatLng,
        radius: Double = 100.0,
        fillColor: Int = R.color.white_20,
        strokeColor: Int = R.color.white_70
    ): CircleOptions = CircleOptions()
        .center(latLng)
        .radius(radius)
        .fillColor(ContextCompat.getColor(context, fillColor))
        .strokeColor(ContextCompat.getColor(context, strokeColor))
        .strokeWidth(3f)

    /**
     * With active left null the car icon gets no background, true gives the selected background
     * and false the unselected one.
     */
    fun getVehicleMarker(
        context: Context,
        lat: Double,
        lng: Double,
        active: Boolean? = null,
    ): MarkerOptions = MarkerOptions()
        .position(LatLng(lat, lng))
        .draggable(false)
        .anchor(0.5f, 0.5f)
        .visible(true)
        .icon(getVehicleBitmap(context, active))

    private fun getVehicleBitmap(context: Context, active: Boolean?): BitmapDescriptor {
        val markerItem = View.inflate(context, CarsharingR.layout.map_marker_item_small, null)

        markerItem.findViewById<ImageView>(CarsharingR.id.map_marker_small_image).also { view ->
            view.setImageResource(R.drawable.car_front)
            // Converts 6 dp to pixels and truncates, e.g. density 2.0 gives 12 px and density 1.5
            // gives 9 px.
            val result = (6 * context.resources.displayMetrics.density).toInt()
            view.setPadding(result, result, result, result)
            view.setBackgroundResource(
                when (active) {
                    true -> CarsharingR.drawable.map_marker_item_bg_selected
                    false -> CarsharingR.drawable.map_marker_item_bg_unselected
                    // A resource id of 0 removes any background the layout defined.
                    null -> 0
                })
        }

        return BitmapDescriptorFactory.fromBitmap(markerItem.convertToBitmap())
    }

    /**
     * The layout's root view must be a TextView, or the cast throws ClassCastException. The count
     * is drawn as plain text in white.
     */
    fun getMultiCarMarker(context: Context, latLng: LatLng, amount: Int): MarkerOptions = MarkerOptions()
        .position(latLng)
        .draggable(false)
        .anchor(0.5f, 0.5f)
        .visible(true)
        .icon(BitmapDescriptorFactory.fromBitmap(
            (View.inflate(
                context,
                CarsharingR.layout.map_multi_car_marker_item,
                null
            ) as TextView).also { view ->
                view.setTextColor(context.getColor(R.color.white))
                view.text = amount.toString()
            }.convertToBitmap()
        ))

    /**
     * selected comes before context, so callers that skip it must name the later arguments. A null
     * text leaves the layout's own text in place.
     */
    fun getCarMarker(
        selected: Boolean = false,
        context: Context,
        latLng: LatLng,
        text: String? = null
    ): MarkerOptions = MarkerOptions()
        .position(latLng)
        .draggable(false)
        .anchor(0.5f, 0.5f)
        .visible(true)
        .icon(if (selected) getCarBitmap(context, text) else getCarBitmapNotSelected(context, text))

    fun getParkingMarker(
        context: Context,
        latLng: LatLng
    ): MarkerOptions = MarkerOptions()
        .position(latLng)
        .draggable(false)
        .anchor(0.5f, 0.5f)
        .visible(true)
        .icon(getParkingBitmap(context))

    /**
     * Reuses the small vehicle layout without setting an image or background, so the pin shows
     * only what that layout defines.
     */
    fun getPinMarker(
        context: Context,
        lat: Double,
        lng: Double
    ): MarkerOptions = MarkerOptions()
        .position(LatLng(lat, lng))
        .draggable(false)
        .anchor(0.5f, 0.5f)
        .visible(true)
        .icon(getPinBitmap(context))

    /**
     * Points are joined in list order. The 12-pixel line gets round caps at both ends.
     */
    fun getPolylineOptions(
        context: Context,
        latLngList: List<LatLng>
    ): PolylineOptions = PolylineOptions()
        .addAll(latLngList)
        .color(ContextCompat.getColor(context, R.color.turquoise))
        .width(12f)
        .startCap(RoundCap())
        .endCap(RoundCap())

    /**
     * Returns only an icon, unlike the MarkerOptions builders, so callers attach it to their own
     * marker.
     */
    fun getClusterMarker(
        context: Context,
        text: String? = null
    ): BitmapDescriptor {
        val cluster = View.inflate(context, CarsharingR.layout.map_cluster_marker, null)

        // Text is set only when given, otherwise the layout's default text stays.
        text?.let {
            cluster.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return BitmapDescriptorFactory.fromBitmap(cluster.convertToBitmap())
    }

    /**
     * Same steps as getCarBitmapNotSelected but with the selected layout. Both layouts must
     * contain a TextView with id textView whenever text is non-null.
     */
    fun getCarBitmap(context: Context, text: String? = null): BitmapDescriptor {
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return BitmapDescriptorFactory.fromBitmap(marker.convertToBitmap())
    }

    fun getCarBitmapNotSelected(context: Context, text: String? = null): BitmapDescriptor {
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item_not_selected, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return BitmapDescriptorFactory.fromBitmap(marker.convertToBitmap())
    }

    private fun getParkingBitmap(context: Context, text: String? = null): BitmapDescriptor {
        val marker = View.inflate(context, CarsharingR.layout.map_parking_item, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return BitmapDescriptorFactory.fromBitmap(marker.convertToBitmap())
    }

    /**
     * Renders the small marker layout as inflated, without any changes.
     */
    private fun getPinBitmap(context: Context): BitmapDescriptor {
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item_small, null)

        return BitmapDescriptorFactory.fromBitmap(marker.convertToBitmap())
    }

    fun disableMap(context: Context, map: GoogleMap) {
        // The same dark raw style is applied by addMapListeners, so either call leaves the map
        // dark.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, CarsharingR.raw.map_style_dark))
        // Switch off the map's UI settings one by one
        map.uiSettings.isScrollGesturesEnabled = false
        map.uiSettings.isZoomGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
    }

    /**
     * The one MapListeners object must implement all four listener interfaces. Each setter
     * replaces any listener of that kind set earlier on this map.
     */
    fun addMapListeners(context: Context, map: GoogleMap, mapListener: MapListeners) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, CarsharingR.raw.map_style_dark))
        map.setOnCameraIdleListener(mapListener)
        map.setOnCameraMoveListener(mapListener)
        map.setOnCircleClickListener(mapListener)
        map.setOnMarkerClickListener(mapListener)
    }

}
