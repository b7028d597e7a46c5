package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import eu.normelio.module.lynkcotheme.R

import sd.b_2

import ud.m_2

class LynkCustomInfoWindow(val context: Context): b_2.b_3 {

    /**
     * One inflated view is shared by every marker, and its title is rewritten on each call before
     * it is returned.
     */
    var mWindow = LayoutInflater.from(context).inflate(R.layout.marker_info_window, null)

    private fun windowText(marker: m_2, view: View) {
        view.findViewById<TextView>(R.id.title).text = marker.c()
    }

    override fun getInfoContents(marker: m_2): View {
        mWindow.let {
            windowText(marker, it)
            return it
        }
    }

    /**
     * Returns the same shared view as getInfoContents.
     */
    override fun getInfoWindow(marker: m_2): View? {
        mWindow.let {
            windowText(marker, it)
            return it
        }
    }


}
