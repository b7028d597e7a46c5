/*
 * Stand-in for Google Play services' fused location provider (play-services-location's
 * FusedLocationProviderClient and SettingsClient, which LocationServices hands out): a phone runs it
 * in the Play services app, which is not here. It fuses nothing: it passes on what the phone's own
 * location service (LocationManager; on Robolectric the host's, where PhoneLocation puts the phone)
 * knows from its GPS provider: the last known fix, and each new fix as a LocationResult to the
 * callbacks and listeners registered, on the looper or executor given. The settings check passes
 * while the phone's location is on and fails (settings change unavailable) while it is off.
 */
package stubs.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

@SuppressLint("MissingPermission")
class FusedLocation(context: Context) : FusedLocationProviderClient, SettingsClient {

    private val manager = context.applicationContext.getSystemService(LocationManager::class.java)

    override fun getLastLocation(): Task<Location> = Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = lastLocation
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = lastLocation
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = lastLocation

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> =
        updates(request, callback, looper, null) { callback.onLocationResult(LocationResult.create(listOf(it))) }
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> =
        updates(request, callback, null, executor) { callback.onLocationResult(LocationResult.create(listOf(it))) }
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> =
        updates(request, listener, looper, null) { listener.onLocationChanged(it) }
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> =
        updates(request, listener, null, executor) { listener.onLocationChanged(it) }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = removed(callback)
    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = removed(listener)

    /** The phone's fixes for [key] (a callback or listener; a new request replaces its old one), at most one per interval and displacement asked. */
    private fun updates(request: LocationRequest, key: Any, looper: Looper?, executor: Executor?, deliver: (Location) -> Unit): Task<Void> {
        removed(key)
        val listener = android.location.LocationListener { deliver(it) }
        synchronized(registered) { registered[key] = listener }
        val interval = request.minUpdateIntervalMillis
        val distance = request.minUpdateDistanceMeters
        if (executor != null) manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, distance, executor, listener)
        else manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, distance, listener, looper ?: Looper.myLooper() ?: Looper.getMainLooper())
        return Tasks.forResult(null)
    }

    private fun removed(key: Any): Task<Void> {
        synchronized(registered) { registered.remove(key) }?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        if (!manager.isLocationEnabled) return Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val states = LocationSettingsStates(gps, network, false, true, true, false)
        return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
    }

    override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(manager.isLocationEnabled)

    // What no caller here asks for: Play services' own features.
    override fun getApiKey() = throw UnsupportedOperationException("no Google Play services here")
    override fun getLocationAvailability() = throw UnsupportedOperationException("no Google Play services here")
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent) = throw UnsupportedOperationException("no Google Play services here")
    override fun removeLocationUpdates(intent: PendingIntent) = throw UnsupportedOperationException("no Google Play services here")
    override fun flushLocations() = throw UnsupportedOperationException("no Google Play services here")
    override fun setMockMode(mock: Boolean) = throw UnsupportedOperationException("no Google Play services here")
    override fun setMockLocation(location: Location) = throw UnsupportedOperationException("no Google Play services here")
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener) = throw UnsupportedOperationException("no Google Play services here")
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?) = throw UnsupportedOperationException("no Google Play services here")
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener) = throw UnsupportedOperationException("no Google Play services here")

    companion object {
        /** Each callback or listener with the phone's listener that serves it, across clients (the app asks LocationServices for new ones). */
        private val registered = HashMap<Any, android.location.LocationListener>()
    }
}
