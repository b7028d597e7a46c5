/*
 * Holds independent helpers with no shared state: map camera framing, a marker that shows an info
 * window at a chosen point, date parsing and formatting that return null on error, permission
 * checks, a log tag and keyboard hiding.
 */
package eu.normelio.module.map

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.min

fun GoogleMap.addCircle(context: Context, latLng: LatLng) {
}

fun GoogleMap.centerAroundLocations(context: Context, list: List<LatLng>) {
    // An empty list leaves the camera as it is. One point is centered at zoom 14, and several
    // points are fitted into bounds.
    if (list.isEmpty()) return
    // Padding is 20% of the shorter screen side; 1080×2340 px gives 216 px. Bounds framing needs a
    // map that has already been laid out.
    val screenWidth = min(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
    if (list.size > 1) {
        LatLngBounds.Builder().apply {
            list.filterNotNull().forEach { include(it) }
        }.build().also { bounds ->
            moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    (screenWidth * 0.2).toInt()
                )
            )
        }
    } else {
        moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                list.first(),
                14f
            )
        )
    }
}

fun GoogleMap.centerAroundMarkers(list: List<Marker>, padding: Int) {
    // This needs at least one marker, because building empty bounds throws. Unlike
    // centerAroundLocations, it animates and uses the caller's padding.
    LatLngBounds.Builder().apply {
        list.filterNotNull().forEach { include(it.position) }
    }.build().also {
        animateCamera(CameraUpdateFactory.newLatLngBounds(it, padding))
    }
}

fun Polyline.addInfoWindow(
    map: GoogleMap,
    title: String,
    message: String,
    infoLatLng: LatLng
): Marker {
    // A new 1×1 bitmap is fully transparent, so only the info window shows.
    val underMarkerIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    return map.addMarker(
        MarkerOptions()
            .apply {
                position(infoLatLng)
                title(title)
                snippet(message)
                zIndex(0F)
                icon(underMarkerIcon)
                anchor(0F, 0F)
            })!!.apply {
        // The tag marks this helper marker. showInfoWindow opens the window at once instead of on
        // a tap.
        tag = "polylineInfo"
        showInfoWindow()
    }
}

/**
 * Parses in UTC by default; any parse error returns null instead of throwing.
 */
fun String.toDate(dateFormat: String, timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
    val df = SimpleDateFormat(dateFormat, Locale.getDefault())
    df.timeZone = timeZone
    return try {
        df.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * The default zone here is the device's, so a date parsed in UTC is shown in local time.
 */
fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String? {
    val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
    dateFormatter.timeZone = timeZone
    return try {
        dateFormatter.format(this)
    } catch (e: Exception) {
        null
    }
}

fun Activity.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

fun Activity.showRequestRationale(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

val Any.TAG: String
    get() {
        // Anonymous classes have an empty simple name, so the full binary name, such as Outer$1,
        // is used.
        return if (!javaClass.isAnonymousClass) {
            javaClass.simpleName
        } else {
            javaClass.name
        }
    }

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}
