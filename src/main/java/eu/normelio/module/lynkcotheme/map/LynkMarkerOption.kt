/*
 * Builds map marker options whose icons are inflated layouts rendered to bitmaps with
 * convertToBitmap. getBitmapDescriptorForType makes the icon for a drawable, getMarkerOption wraps
 * that icon in fixed options, and getUserMarkerOption does the same with a separate layout that
 * takes no drawable.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import eu.normelio.module.lynkcotheme.R

object LynkMarkerOption {

    /**
     * A fresh view is inflated on every call. Zones get no background, and otherwise the selected
     * flag picks one of two background drawables.
     */
    fun getBitmapDescriptorForType(context: Context, iconDrawableId: Int, selected: Boolean, isZone: Boolean = false): BitmapDescriptor {
        val markerIcon = View.inflate(context, R.layout.lynk_map_marker_item, null)
        markerIcon.findViewById<ImageView>(R.id.imageView).let {
            it.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconDrawableId, context.theme))
            it.background = if (isZone) null
                else ResourcesCompat.getDrawable(
                    context.resources,
                    if (selected) R.drawable.lynk_map_marker_item_bg_selected
                    else R.drawable.lynk_map_marker_item_bg_unselected,
                    context.theme
                )
        }
        return BitmapDescriptorFactory.fromBitmap(markerIcon.convertToBitmap())
    }

    fun getMarkerOption(context: Context, iconDrawableId: Int, position: LatLng, title: String? = null, selected: Boolean = true, isZone: Boolean = false): MarkerOptions {
        return MarkerOptions().apply {
            position(position)
            title(title)
            draggable(false)
            visible(true)
            // Anchor 0.5, 0.5 centres the icon bitmap on the position instead of the default
            // bottom-centre.
            anchor(0.5f, 0.5f)
            icon(getBitmapDescriptorForType(context, iconDrawableId, selected, isZone))
        }
    }

    fun getUserMarkerOption(context: Context, position: LatLng, title: String? = null): MarkerOptions {
        // The user layout is drawn exactly as inflated, with no icon or background set in code.
        val markerIcon = View.inflate(context, R.layout.user_map_marker_item, null)
        return MarkerOptions().apply {
            position(position)
            title(title)
            draggable(false)
            visible(true)
            anchor(0.5f, 0.5f)
            icon(BitmapDescriptorFactory.fromBitmap(markerIcon.convertToBitmap()))
        }
    }
}
