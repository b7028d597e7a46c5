/*
 * Supplies the map's marker info window from one layout inflated per adapter and reused for every
 * marker, with the marker's title written into its title view before each return.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import eu.normelio.module.lynkcotheme.R

import com.google.android.gms.maps.GoogleMap

import com.google.android.gms.maps.model.Marker

class LynkCustomInfoWindow(val context: Context): GoogleMap.InfoWindowAdapter {

    var mWindow = LayoutInflater.from(context).inflate(R.layout.marker_info_window, null)

    private fun windowText(marker: Marker, view: View) {
        view.findViewById<TextView>(R.id.title).text = marker.title
    }

    override fun getInfoContents(marker: Marker): View {
        mWindow.let {
            windowText(marker, it)
            return it
        }
    }

    /**
     * Returning this non-null view makes the map use it as the whole window, so getInfoContents is
     * not consulted.
     */
    override fun getInfoWindow(marker: Marker): View? {
        mWindow.let {
            windowText(marker, it)
            return it
        }
    }


}
