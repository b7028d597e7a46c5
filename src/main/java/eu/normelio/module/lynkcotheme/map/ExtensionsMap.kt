/*
 * Converts between map coordinates and address text through the platform Geocoder, asking for one
 * result each way and returning null when nothing usable is found.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log

import com.google.android.gms.maps.model.LatLng

import java.io.IOException
import java.util.Locale

fun LatLng.getAddress(context: Context, locale: Locale = Locale.getDefault(), fullAddress: Boolean = true): String? {
    val geocoder = Geocoder(context, locale)
    try {
        val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
        // Only the first address line of the first result is used, and a null or empty list falls
        // through to the null return.
        if (addresses?.isNotEmpty() == true) {
            var address = addresses[0].getAddressLine(0)
            // A short address keeps only the part before the first comma
            if (!fullAddress) {
                if (address.contains(","))
                    address = address.substring(0, address.indexOf(","))
            }
            return address
        }
    } catch (ex: Exception) {
        // Any exception here, such as a geocoder I/O failure, is printed and logged, then the
        // function returns null.
        ex.printStackTrace()
        Log.e("ExtensionsMap", "LatLng getAddress - ${ex.message}")
    }
    return null
}

fun String.getLatLng(context: Context): LatLng? {
    val coder = Geocoder(context)
    var p1: LatLng? = null
    try {
        // A null or empty list returns null at once, and since only IOException is caught, p1
        // stays null on that failure.
        val address = coder.getFromLocationName(this, 1) ?: return null
        val location: Address = address.firstOrNull() ?: return null
        p1 = LatLng(location.latitude, location.longitude)
    } catch (ex: IOException) { ex.printStackTrace() }
    return p1
}
