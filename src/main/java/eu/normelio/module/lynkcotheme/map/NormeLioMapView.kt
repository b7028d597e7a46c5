package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

import eu.normelio.module.lynkcotheme.R

import com.google.android.gms.maps.model.RuntimeRemoteException as c_2

import com.google.android.gms.maps.GoogleMap as b_2
import com.google.android.gms.maps.OnMapReadyCallback as f_2

import com.google.android.gms.maps.model.MapStyleOptions as l_2

/**
 * Every constructor registers this view for the async map callback, so setStyle runs whichever
 * constructor created it.
 */
class NormeLioMapView: MapView, f_2 {

    private val TAG = "NormeLioMapView"

    constructor(context: Context) : super(context) {
        getMapAsync(this)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr){
        getMapAsync(this)
    }
    constructor(context: Context, attr: AttributeSet, diff: Int) : super(context, attr, diff){
        getMapAsync(this)
    }
    constructor(context: Context, options: GoogleMapOptions) : super(context, options) {
        getMapAsync(this)
    }

    /**
     * Each RemoteException is rethrown wrapped in c_2. Only a missing style resource is caught and
     * logged here.
     */
    private fun setStyle(googleMap: b_2) {
        try {
            try {
                googleMap.isIndoorEnabled = false
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            try {
                googleMap.isBuildingsEnabled = false
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            val settings = googleMap.uiSettings
            try {
                settings.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            // A false result is only logged, and the map keeps its current style.
            if (!googleMap.setMapStyle(l_2.loadRawResourceStyle(context, R.raw.map_style))) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }
    }

    override fun onMapReady(map: b_2) {
        setStyle(map)
    }

}
