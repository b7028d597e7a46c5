/*
 * Saves the last device location as two floats in a private preferences file and reads it back as
 * a LatLng.
 */
package eu.normelio.module.map.utils

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.google.android.gms.maps.model.LatLng

class SharedPrefs(context: Context) {

    private val pref: SharedPreferences

    init{
        pref = context.getSharedPreferences(SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun saveDeviceLocation(location: Location) {
        val editor = pref.edit()
        // Coordinates are stored as Float, so they lose precision beyond about seven significant
        // digits when read back.
        editor.putFloat(KEY_LATITUDE, location.latitude.toFloat())
        editor.putFloat(KEY_LONGITUDE, location.longitude.toFloat())
        // apply writes to disk in the background, but a later get on the same preferences already
        // sees the new values.
        editor.apply()
    }

    fun getDeviceLocation(): LatLng {
        // With nothing saved, both keys fall back to 0, so the result is LatLng(0.0, 0.0) rather
        // than null.
        val lat = pref.getFloat(KEY_LATITUDE, 0f).toDouble()
        val long = pref.getFloat(KEY_LONGITUDE, 0f).toDouble()
        return LatLng(lat, long)
    }

    companion object {
        private const val SHARED_PREF_FILE_NAME = "DeviceLocationPreference"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
    }

}
