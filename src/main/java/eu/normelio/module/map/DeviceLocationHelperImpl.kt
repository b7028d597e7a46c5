/*
 * Sends device locations to one stored callback. getDeviceLocation stores the callback, checks
 * location settings, reports the last known location and starts continuous updates. Each update
 * passes through locationCallback, which saves it to SharedPrefs before calling the stored
 * callback. stopLocationUpdate unregisters that same callback object.
 */
package eu.normelio.module.map

import android.annotation.SuppressLint
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

import eu.normelio.module.map.repository.DeviceLocationHelper
import eu.normelio.module.map.utils.SharedPrefs

class DeviceLocationHelperImpl(
    private val settingsClient: SettingsClient,
    private val locationClient: FusedLocationProviderClient,
    private val locationRequest: LocationRequest,
    private val sharedPrefs: SharedPrefs
) : DeviceLocationHelper {

    /**
     * This is set by getDeviceLocation, so requestLocationUpdates must not deliver updates before
     * that call, or reading it throws.
     */
    private lateinit var resultCallback: (location: Location) -> Unit
    private val locationCallback: LocationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A result without a last location is skipped; otherwise the location is saved
                // first and then reported.
                locationResult.lastLocation?.let { location ->
                    sharedPrefs.saveDeviceLocation(location)
                    resultCallback.invoke(location)
                }
            }
        }

    @SuppressLint("MissingPermission")
    override fun getDeviceLocation(callback: (location: Location) -> Unit) {
        // Each call replaces the callback, so later updates reach only the latest caller.
        resultCallback = callback
        val locationRequests = mutableListOf<LocationRequest>()
            .apply { locationRequest?.let { add(it) } }
        val builder: LocationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests).setAlwaysShow(false).setNeedBle(false).build()

        // check the location settings first
        settingsClient.checkLocationSettings(builder).apply {
            addOnSuccessListener { _ ->
                // settings are fine: deliver the last known location, then start updates
                locationClient.lastLocation.apply {
                    // The cached location is reported without being saved. A failed or empty
                    // lookup reports nothing, and the caller may get this value in addition to the
                    // first update.
                    addOnCompleteListener { task ->
                        if (task.isSuccessful) task.result?.let { callback.invoke(it) }
                    }
                }
                requestLocationUpdates()
            }
            // On a settings failure the error is only logged and the callback is never called.
            addOnFailureListener { e ->
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // A null looper makes updates arrive on the calling thread's looper.
        locationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            null
        )
    }

    override fun stopLocationUpdate() {
        // unregister the callback registered by requestLocationUpdates
        locationClient.removeLocationUpdates(locationCallback)
    }

    companion object {
        /** A location task's result (QueryConsumer's success): hands it to the callback. */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Unit, result: Any) {
            callback(result)
        }
    }
}
