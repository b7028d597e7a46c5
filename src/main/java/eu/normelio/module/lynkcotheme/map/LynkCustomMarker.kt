/*
 * Wraps one map marker, plus a circle for zones, around plain fields that hold the position, icon,
 * selection, title and tag. addMarker creates the map objects from those fields, updateMarker and
 * updatePosition push later field changes onto them, and removeMarker deletes them and clears the
 * handles. The selected flag picks both the circle colours and the marker background, and isZone
 * decides whether a circle exists.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.os.RemoteException

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils

class LynkCustomMarker(
    var pos: LatLng,
    var iconDrawableId: Int,
    var selected: Boolean = true,
    var title: String? = null,
    var tag: String,
    var circle: Circle? = null,
    var isZone: Boolean = false
) {

    /**
     * This is null until addMarker runs and again after removeMarker, and while it is null the
     * title and update methods leave it untouched.
     */
    var marker: Marker? = null

    /**
     * Selected circles get one fill and stroke pair and unselected ones another, while the stroke
     * width stays at 3 either way.
     */
    private fun getCircleOptions(context: Context, radius: Double): CircleOptions {
        return CircleOptions().apply {
            center(pos)
            radius(radius)
            fillColor(context.getColor(if (selected) R.color.green_70 else R.color.urban_jungle_green_70))
            strokeWidth(3f)
            strokeColor(context.getColor(if (selected) R.color.turquoise else R.color.urban_jungle_green))
        }
    }

    private fun getMarkerOptions(context: Context): MarkerOptions {
        return LynkMarkerOption.getMarkerOption(context, iconDrawableId, pos, title, selected, isZone)
    }

    fun addMarker(context: Context, googleMap: GoogleMap) {
        // Each call overwrites the handles, so only the latest marker and circle can later be
        // removed or updated through this object.
        marker = googleMap.addMarker(getMarkerOptions(context))
        marker?.tag = tag
        if (isZone) {
            // The radius is computed once from the camera zoom at this moment, and neither this
            // class nor updateMarker resizes the circle afterwards.
            val size = Utils.getCircleSize(context, pos, googleMap.cameraPosition.zoom.toDouble())
            circle = googleMap.addCircle(getCircleOptions(context, size))
        }
    }

    fun removeMarker() {
        marker?.let {
            it.remove()
            marker = null
        }
        circle?.let {
            it.remove()
            circle = null
        }
    }

    fun setTitleInfo(title: String) {
        this.title = title
        marker?.let {
            it.title = title
        }
    }

    /**
     * An existing zone circle is recoloured, a missing one is created, and for non-zones any
     * circle is removed. The icon is rebuilt in every case, with isZone true for zones so that
     * their background is dropped.
     */
    fun updateMarker(context: Context, googleMap: GoogleMap) {
        if (isZone) {
            circle?.apply {
                try {
                    fillColor = (context.getColor(if (selected) R.color.green_70 else R.color.urban_jungle_green_70))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    strokeColor = (context.getColor(if (selected) R.color.turquoise else R.color.urban_jungle_green))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } ?: kotlin.run {
                val size = Utils.getCircleSize(context, pos, googleMap.cameraPosition.zoom.toDouble())
                circle = googleMap.addCircle(getCircleOptions(context, size))
            }
            marker?.setIcon(LynkMarkerOption.getBitmapDescriptorForType(context, iconDrawableId, selected, true))
        } else {
            circle?.let {
                it.remove()
                circle = null
            }
            marker?.setIcon(LynkMarkerOption.getBitmapDescriptorForType(context, iconDrawableId, selected))

        }
    }

    /**
     * Each handle moves only when its current position differs from pos. A remote failure is
     * rethrown as RuntimeRemoteException.
     */
    fun updatePosition() {
        marker?.let {
            if (it.position != pos) it.position = pos
        }
        circle?.let {
            val center = try {
                it.center
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (center != pos) it.center = pos
        }
    }

}
