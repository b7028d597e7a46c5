package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.platform.h2_2

import com.google.android.gms.maps.model.LatLng

import eu.normelio.module.lynkcotheme.R

import ud.a_2
import ud.n_2

import x3.f_2

object LynkMarkerOption {

    /**
     * A fresh view is inflated and rendered on every call, so each icon costs an inflate and a
     * bitmap allocation.
     */
    fun getBitmapDescriptorForType(context: Context, iconDrawableId: Int, selected: Boolean, isZone: Boolean = false): a_2 {
        val markerIcon = View.inflate(context, R.layout.lynk_map_marker_item, null)
        markerIcon.findViewById<ImageView>(R.id.imageView).let {
            it.setImageDrawable(f_2.a_2.a(context.resources, iconDrawableId, context.theme))
            // Zones show only the icon. Other markers get a background chosen by selected.
            it.background = if (isZone) null
                else f_2.a_2.a(
                    context.resources,
                    if (selected) R.drawable.lynk_map_marker_item_bg_selected
                    else R.drawable.lynk_map_marker_item_bg_unselected,
                    context.theme
                )
        }
        return h2_2.k(markerIcon.convertToBitmap())
    }

    fun getMarkerOption(context: Context, iconDrawableId: Int, position: LatLng, title: String? = null, selected: Boolean = true, isZone: Boolean = false): n_2 {
        return n_2().apply {
            a(position)
            b = title
            g = false
            h = true
            // These values match getUserMarkerOption, so keep both in step.
            e = 0.5f
            f = 0.5f
            d = getBitmapDescriptorForType(context, iconDrawableId, selected, isZone)
        }
    }

    /**
     * The user marker uses a fixed layout with no icon or selection state.
     */
    fun getUserMarkerOption(context: Context, position: LatLng, title: String? = null): n_2 {
        val markerIcon = View.inflate(context, R.layout.user_map_marker_item, null)
        return n_2().apply {
            a(position)
            b = title
            g = false
            h = true
            e = 0.5f
            f = 0.5f
            d = h2_2.k(markerIcon.convertToBitmap())
        }
    }
}
