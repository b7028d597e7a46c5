package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.os.RemoteException

import com.google.android.gms.maps.model.LatLng

import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils

import o5.c_2

import sd.b_2

import ud.d_2
import ud.e_2
import ud.m_2
import ud.n_2

/**
 * marker and circle are set by addMarker or updateMarker and cleared by removeMarker. A circle
 * exists only for zones.
 */
class LynkCustomMarker(
    var pos: LatLng,
    var iconDrawableId: Int,
    var selected: Boolean = true,
    var title: String? = null,
    var tag: String,
    var circle: d_2? = null,
    var isZone: Boolean = false
) {

    var marker: m_2? = null

    private fun getCircleOptions(context: Context, radius: Double): e_2 {
        return e_2().apply {
            a = pos
            b = radius
            // These colour pairs by selected state must stay in step with the ones set in
            // updateMarker.
            e = context.getColor(if (selected) R.color.green_70 else R.color.urban_jungle_green_70)
            c = 3f
            d = context.getColor(if (selected) R.color.turquoise else R.color.urban_jungle_green)
        }
    }

    private fun getMarkerOptions(context: Context): n_2 {
        return LynkMarkerOption.getMarkerOption(context, iconDrawableId, pos, title, selected, isZone)
    }

    fun addMarker(context: Context, googleMap: b_2) {
        marker = googleMap.c(getMarkerOptions(context))
        marker?.h(tag)
        if (isZone) {
            // The circle size is computed once here from pos. updatePosition moves the circle but
            // does not resize it.
            val size = Utils.getCircleSize(context, pos, googleMap.i().b)
            circle = googleMap.a(getCircleOptions(context, size))
        }
    }

    /**
     * Each handle is nulled after removal, so a second call does nothing.
     */
    fun removeMarker() {
        marker?.let {
            it.d()
            marker = null
        }
        circle?.let {
            it.b()
            circle = null
        }
    }

    fun setTitleInfo(title: String) {
        this.title = title
        marker?.let {
            it.i(title)
        }
    }

    fun updateMarker(context: Context, googleMap: b_2) {
        // An existing zone circle is recoloured in place. A zone without one gets a new circle. A
        // non-zone marker loses any leftover circle.
        if (isZone) {
            circle?.apply {
                try {
                    a.G(context.getColor(if (selected) R.color.green_70 else R.color.urban_jungle_green_70))
                } catch (e: RemoteException) {
                    throw c_2(e)
                }
                try {
                    a.r0(context.getColor(if (selected) R.color.turquoise else R.color.urban_jungle_green))
                } catch (e: RemoteException) {
                    throw c_2(e)
                }
            } ?: kotlin.run {
                val size = Utils.getCircleSize(context, pos, googleMap.i().b)
                circle = googleMap.a(getCircleOptions(context, size))
            }
            // Zone icons are rebuilt without the marker background.
            marker?.f(LynkMarkerOption.getBitmapDescriptorForType(context, iconDrawableId, selected, true))
        } else {
            circle?.let {
                it.b()
                circle = null
            }
            marker?.f(LynkMarkerOption.getBitmapDescriptorForType(context, iconDrawableId, selected))

        }
    }

    /**
     * Each handle moves only when its current position differs from pos. A remote failure is
     * rethrown as c_2.
     */
    fun updatePosition() {
        marker?.let {
            if (it.b() != pos) it.g(pos)
        }
        circle?.let {
            val center = try {
                it.a.f()
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            if (center != pos) it.c(pos)
        }
    }

}
