package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

import eu.normelio.module.lynkcotheme.R

import o5.c_2

import sd.b_2
import sd.f_2

import maps.internal.i_2

import ud.l_2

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
                googleMap.a.I1(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            try {
                googleMap.a.A1(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            val settings = googleMap.k()
            try {
                (settings.a as i_2).S0(false)
            } catch (e: RemoteException) {
                throw c_2(e)
            }
            // A false result is only logged, and the map keeps its current style.
            if (!googleMap.n(l_2.a(R.raw.map_style, context))) {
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
