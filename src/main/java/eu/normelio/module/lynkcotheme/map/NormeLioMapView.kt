/*
 * A MapView that requests its map asynchronously from every constructor, passing itself as the
 * callback. Once the map is ready it applies fixed styling: indoor maps, 3D buildings and the map
 * toolbar are turned off, and a JSON style from raw resources is applied. Style problems are only
 * logged, while remote failures on the setters escape as runtime exceptions.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

import eu.normelio.module.lynkcotheme.R

import com.google.android.gms.maps.model.RuntimeRemoteException

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import com.google.android.gms.maps.model.MapStyleOptions

class NormeLioMapView: MapView, OnMapReadyCallback {

    private val TAG = "NormeLioMapView"

    constructor(context: Context) : super(context) {
        // The callback fires only after the map has initialised, which for a MapView depends on
        // its lifecycle methods being forwarded to it.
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
     * Each RemoteException is rethrown wrapped in RuntimeRemoteException. Only a missing style
     * resource is caught and logged here.
     */
    private fun setStyle(googleMap: GoogleMap) {
        try {
            try {
                googleMap.isIndoorEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                googleMap.isBuildingsEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val settings = googleMap.uiSettings
            try {
                settings.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // setMapStyle returns false when the style cannot be parsed, which is logged and
            // leaves the earlier settings in place. A missing raw resource throws
            // NotFoundException, which the outer catch handles.
            if (!googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        setStyle(map)
    }

}
