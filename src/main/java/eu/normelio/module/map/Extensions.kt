package eu.normelio.module.map

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.h2_2
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.min

import sd.b_2

import ud.a_2
import ud.m_2
import ud.n_2
import ud.s_2

fun b_2.addCircle(context: Context, latLng: LatLng) {
}

fun b_2.centerAroundLocations(context: Context, list: List<LatLng>) {
    if (list.isEmpty()) return
    // Padding uses the shorter screen side so it fits in either orientation, e.g. 1080×2340 gives
    // 216 px.
    val screenWidth = min(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
    // A single point gives zero-size bounds, so it is centered at fixed zoom 14 instead.
    if (list.size > 1) {
        LatLngBounds.Builder().apply {
            list.filterNotNull().forEach { include(it) }
        }.build().also { bounds ->
            l(
                bd.a_2.C(
                    bounds,
                    (screenWidth * 0.2).toInt()
                )
            )
        }
    } else {
        l(
            bd.a_2.D(
                list.first(),
                14f
            )
        )
    }
}

/**
 * LatLngBounds.Builder.build throws IllegalStateException when no point was included, so list must
 * not be empty.
 */
fun b_2.centerAroundMarkers(list: List<m_2>, padding: Int) {
    LatLngBounds.Builder().apply {
        list.filterNotNull().forEach { include(it.b()) }
    }.build().also {
        g(bd.a_2.C(it, padding))
    }
}

fun s_2.addInfoWindow(
    map: b_2,
    title: String,
    message: String,
    infoLatLng: LatLng
): m_2 {
    // A new ARGB_8888 bitmap starts with all pixels zero, i.e. fully transparent, so nothing is
    // drawn under the info window.
    val underMarkerIcon: a_2 =
        h2_2.k(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    return map.c(
        n_2()
            .apply {
                a(infoLatLng)
                b = title
                c = message
                n = 0F
                d = underMarkerIcon
                e = 0F
                f = 0F
            }).apply {
        h("polylineInfo")
        k()
    }
}

/**
 * Unparseable input returns null instead of throwing. Input is read as UTC by default.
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
 * Defaults to the device time zone, unlike toDate's UTC, so a round trip converts UTC text to
 * local time.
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
    v3.a_2.a(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

fun Activity.showRequestRationale(permission: String): Boolean =
    u3.a_2.e(this, permission)

val Any.TAG: String
    get() {
        // Anonymous classes have an empty simpleName, so their full binary name (like Outer$1) is
        // used.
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
    // Does nothing when the fragment has no view or is detached from its activity.
    view?.let { activity?.hideKeyboard(it) }
}
