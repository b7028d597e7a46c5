package eu.normelio.module.carsharing.core.util

import android.content.Context
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.h2_2
import com.google.android.gms.maps.model.LatLng
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.map.convertToBitmap
import o5.c_2
import sd.b_2
import maps.internal.i_2
import ud.a_2
import ud.e_2
import ud.l_2
import ud.n_2
import ud.t_2
import ud.u_2
import v3.a_2.d_2
import eu.normelio.module.carsharing.R as CarsharingR

object MapUtils {
    /**
     * fillColor and strokeColor take color resource ids, not ARGB values, as their defaults show.
     */
    fun getCircleOptions(
        context: Context,
        latLng: LatLng,
        radius: Double = 100.0,
        fillColor: Int = R.color.white_20,
        strokeColor: Int = R.color.white_70
    ) = e_2().apply {
        a = latLng
        b = radius
        e = d_2.a(context, fillColor)
        d = d_2.a(context, strokeColor)
        c = 3f
    }

    fun getVehicleMarker(
        context: Context,
        lat: Double,
        lng: Double,
        active: Boolean? = null,
    ) = n_2().apply {
        a(LatLng(lat, lng))
        g = false
        e = 0.5f
        f = 0.5f
        h = true
        d = getVehicleBitmap(context, active)
    }

    private fun getVehicleBitmap(context: Context, active: Boolean?): a_2 {
        val markerItem = View.inflate(context, CarsharingR.layout.map_marker_item_small, null)

        markerItem.findViewById<ImageView>(CarsharingR.id.map_marker_small_image).also { view ->
            view.setImageResource(R.drawable.car_front)
            // Six density-independent pixels in device pixels, truncated: density 1.5 gives 9,
            // density 2.75 gives 16.
            val result = (6 * context.resources.displayMetrics.density).toInt()
            view.setPadding(result, result, result, result)
            view.setBackgroundResource(
                when (active) {
                    true -> CarsharingR.drawable.map_marker_item_bg_selected
                    false -> CarsharingR.drawable.map_marker_item_bg_unselected
                    // Resource id 0 removes any background, so a null state draws the car image
                    // with no selected or unselected backdrop.
                    null -> 0
                })
        }

        return h2_2.k(markerItem.convertToBitmap())
    }

    fun getMultiCarMarker(context: Context, latLng: LatLng, amount: Int) = n_2().apply {
        a(latLng)
        g = false
        e = 0.5f
        f = 0.5f
        h = true
        // The layout's root view must be a TextView, otherwise the cast throws ClassCastException.
        d = h2_2.k(
            (View.inflate(
                context,
                CarsharingR.layout.map_multi_car_marker_item,
                null
            ) as TextView).also { view ->
                view.setTextColor(context.getColor(R.color.white))
                // The count is shown in full as a decimal number, with no cap or abbreviation.
                view.text = amount.toString()
            }.convertToBitmap()
        )
    }

    /**
     * selected comes first and has a default, so callers that leave it out must pass the following
     * arguments by name.
     */
    fun getCarMarker(
        selected: Boolean = false,
        context: Context,
        latLng: LatLng,
        text: String? = null
    ) = n_2().apply {
        a(latLng)
        g = false
        e = 0.5f
        f = 0.5f
        h = true
        d = if (selected) getCarBitmap(context, text) else getCarBitmapNotSelected(context, text)
    }

    fun getParkingMarker(
        context: Context,
        latLng: LatLng
    ) = n_2().apply {
        a(latLng)
        g = false
        e = 0.5f
        f = 0.5f
        h = true
        d = getParkingBitmap(context)
    }

    fun getPinMarker(
        context: Context,
        lat: Double,
        lng: Double
    ) = n_2().apply {
        a(LatLng(lat, lng))
        g = false
        e = 0.5f
        f = 0.5f
        h = true
        d = getPinBitmap(context)
    }

    fun getPolylineOptions(
        context: Context,
        latLngList: List<LatLng>
    ) = t_2().apply {
        a(latLngList)

        c = d_2.a(context, R.color.turquoise)
        b = 12f
        h = u_2()
        j = u_2()
    }

    fun getClusterMarker(
        context: Context,
        text: String? = null
    ): a_2 {
        val cluster = View.inflate(context, CarsharingR.layout.map_cluster_marker, null)

        // With null text the label keeps whatever the layout defines.
        text?.let {
            cluster.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return h2_2.k(cluster.convertToBitmap())
    }

    fun getCarBitmap(context: Context, text: String? = null): a_2 {
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return h2_2.k(marker.convertToBitmap())
    }

    fun getCarBitmapNotSelected(context: Context, text: String? = null): a_2 {
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item_not_selected, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return h2_2.k(marker.convertToBitmap())
    }

    private fun getParkingBitmap(context: Context, text: String? = null): a_2 {
        val marker = View.inflate(context, CarsharingR.layout.map_parking_item, null)

        text?.let {
            marker.findViewById<TextView>(CarsharingR.id.textView).setText(it)
        }

        return h2_2.k(marker.convertToBitmap())
    }

    private fun getPinBitmap(context: Context): a_2 {
        // Uses the small vehicle layout without setting its image, padding or background, so the
        // layout defaults show.
        val marker = View.inflate(context, CarsharingR.layout.map_marker_item_small, null)

        return h2_2.k(marker.convertToBitmap())
    }

    fun disableMap(context: Context, map: b_2) {
        // Applies the same dark style resource as addMapListeners, so calling either one sets the
        // style.
        map.n(l_2.a(CarsharingR.raw.map_style_dark, context))
        // Switch off the map's UI settings one by one
        map.k().let { settings ->
            try {
                (settings.a as i_2).q2(false)
            } catch (e: RemoteException) {
                // Each toggle fetches the settings again and rethrows a RemoteException wrapped in
                // c_2, so the first failing call stops the remaining toggles.
                throw c_2(e)
            }
        }
        map.k().let { settings ->
            try {
                (settings.a as i_2).N2(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
        }
        map.k().let { settings ->
            try {
                (settings.a as i_2).i2(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
        }
        map.k().let { settings ->
            try {
                (settings.a as i_2).j2(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
        }
        map.k().let { settings ->
            try {
                (settings.a as i_2).S0(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
        }
    }

    fun addMapListeners(context: Context, map: b_2, mapListener: MapListeners) {
        map.n(l_2.a(CarsharingR.raw.map_style_dark, context))
        // The one listener object is registered through four separate calls, so it must handle
        // every callback they install.
        map.o(mapListener)
        map.q(mapListener)
        map.B(mapListener)
        map.s(mapListener)
    }

}
