/*
 * Stand-in for where the phone is: on Robolectric's location shadow (the host's test API, reached by
 * name since the app's classes do not see it), the user's yes to the location permissions, the
 * phone's location on, and a GPS fix at the place given, which the phone's location service keeps
 * as its last known location and hands to each listener (FusedLocation passes it on to the app).
 * The start command reaches it through -Dphone.location=LAT,LNG (MapRoutes), tests through at.
 */
package stubs.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock

object PhoneLocation {

    /** On [context]'s main thread: the phone at [latitude], [longitude], its location on and allowed. */
    @JvmStatic
    fun at(context: Context, latitude: Double, longitude: Double) {
        val app = context.applicationContext as Application
        host("org.robolectric.shadows.ShadowApplication", "grantPermissions", shadow(app), arrayOf(Array<String>::class.java),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        val manager = shadow(app.getSystemService(LocationManager::class.java))
        host("org.robolectric.shadows.ShadowLocationManager", "setLocationEnabled", manager, arrayOf(Boolean::class.javaPrimitiveType!!), true)
        host("org.robolectric.shadows.ShadowLocationManager", "setProviderEnabled", manager,
            arrayOf(String::class.java, Boolean::class.javaPrimitiveType!!), LocationManager.GPS_PROVIDER, true)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        host("org.robolectric.shadows.ShadowLocationManager", "simulateLocation", manager, arrayOf(Location::class.java), fix)
    }

    /** The start command's way in: once the host has created the app, the phone is where [at] puts it. */
    @JvmStatic
    fun atOnceStarted(latitude: Double, longitude: Double) = stubs.onceStarted("phone location waits") { at(it, latitude, longitude) }

    private fun shadow(instance: Any): Any =
        Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)

    private fun host(cls: String, method: String, target: Any?, types: Array<Class<*>>, vararg args: Any?) {
        Class.forName(cls).getMethod(method, *types).invoke(target, *args)
    }
}
