/*
 * Robolectric shadow of play-services-location's LocationServices (the served class), for its
 * fused location provider and settings clients only: the served ones ask the Play services app,
 * which is not here, so they never answer. They come from FusedLocation (the phone's own location
 * service); the geofencing and orientation clients stay the served library's.
 */
package stubs.location

import android.app.Activity
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = FusedLocation(activity)

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocation(context)

        @JvmStatic @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = FusedLocation(activity)

        @JvmStatic @Implementation
        fun getSettingsClient(context: Context): SettingsClient = FusedLocation(context)
    }
}
