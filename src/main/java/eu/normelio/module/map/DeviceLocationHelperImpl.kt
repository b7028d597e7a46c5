package eu.normelio.module.map

import android.annotation.SuppressLint
import android.location.Location

import app.adapters.DataAdapter

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import eu.normelio.module.map.repository.DeviceLocationHelper
import eu.normelio.module.map.utils.SharedPrefs

import kd.a0_2

import rd.a_2
import rd.c_2
import rd.e_2
import rd.f_2
import rd.i_2
import rd.j_2

import results.ResultsAdapter

import sc.h_2
import sc.n_2

import app.results.p_2

class DeviceLocationHelperImpl(
    private val settingsClient: i_2,
    private val locationClient: a_2,
    private val locationRequest: LocationRequest,
    private val sharedPrefs: SharedPrefs
) : DeviceLocationHelper {

    /**
     * Assigned in getDeviceLocation. Calling requestLocationUpdates before that makes the first
     * result throw UninitializedPropertyAccessException.
     */
    private lateinit var resultCallback: (location: Location) -> Unit
    private val locationCallback: c_2 =
        object : c_2() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Results without a location are dropped. Each fix is saved to prefs before the
                // callback gets it.
                locationResult.lastLocation?.let { location ->
                    sharedPrefs.saveDeviceLocation(location)
                    resultCallback.invoke(location)
                }
            }
        }

    /**
     * Permission lint is suppressed, so callers must hold location permission before calling.
     */
    @SuppressLint("MissingPermission")
    override fun getDeviceLocation(callback: (location: Location) -> Unit) {
        // A later call replaces the callback, so only the most recent caller receives updates.
        resultCallback = callback
        val locationRequests = mutableListOf<LocationRequest>()
            .apply { locationRequest?.let { add(it) } }
        val builder: e_2 = e_2(locationRequests, false, false)

        // check the location settings first
        settingsClient.c(0, n_2.a_2<Any, f_2>().run {
            a = ResultsAdapter(
                builder,
                6
            )
            d = 2426
            a()
        }).apply {
            e { _ ->
                // settings are fine: deliver the last known location, then start updates
                locationClient.c(0, n_2.a_2<Any, Location>().run {
                    a = DataAdapter(
                        locationClient
                    )
                    d = 2414
                    a()
                }).apply {
                    b { callback.invoke(it.result) }
                }
                requestLocationUpdates()
            }
            // A settings failure is only logged, so callback is never invoked and updates never
            // start.
            c { e ->
                e.printStackTrace()
            }
        }
    }

    /**
     * Delivers to locationCallback until stopLocationUpdate removes that same instance.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        locationClient.e(
            locationRequest,
            locationCallback,
            null
        )
    }

    override fun stopLocationUpdate() {
        val simpleName = c_2::class.java.simpleName
        if (locationCallback == null) {
            throw NullPointerException("Listener must not be null")
        }
        p_2.g("Listener type must not be empty", simpleName)
        // unregister the callback registered by requestLocationUpdates
        locationClient.b(h_2.a_2(locationCallback, simpleName), 2418).h(j_2.a, a0_2.g)
    }
}
