/*
 * Converts between dp and pixels, widens a view's touch area, and sizes a map circle.
 * getCircleSize chains getMetersPerPx with both dpToPx overloads to pick a radius in meters.
 */
package eu.normelio.module.lynkcotheme.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View

import com.google.android.gms.maps.model.LatLng

import kotlin.math.cos
import kotlin.math.pow

object Utils {
    val circleRadiusMeters = 100
    val markerCircleSize = 100f

    fun View.increaseHitArea(dp: Float) {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
        // The view needs a parent that is a View. post waits until after layout so getHitRect sees
        // real bounds. A parent holds only one delegate, so a later call for a sibling replaces
        // this one.
        val parentView = parent as View
        // the parent delegates touches inside the enlarged hit rect to this view
        parentView.post {
            val bigViewRect = Rect()
            getHitRect(bigViewRect)
            bigViewRect.top -= px
            bigViewRect.left -= px
            bigViewRect.bottom += px
            bigViewRect.right += px
            parentView.touchDelegate = TouchDelegate(bigViewRect, this)
        }
    }

    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.625 gives
        // 8.375, so 8.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    fun getMetersPerPx(latLng: LatLng, zoom: Double): Double =
        156543.03392 * cos(latLng.latitude * Math.PI / 180) / 2.0.pow(zoom)

    fun getCircleSize(context: Context, center: LatLng, zoom: Double): Double {
        val metersPerPx = getMetersPerPx(center, zoom)

        // Density scales both sides alike, so this compares 2 × 100 / metersPerPx with 100. At 1
        // m/px the fixed 100 m radius wins; at 4 m/px, 50 < 100, so the radius becomes 100 × 4 / 2
        // = 200 m.
        return if (dpToPx(
                context,
                (circleRadiusMeters / metersPerPx).toFloat()
            ) * 2 > dpToPx(
                context,
                markerCircleSize
            )
        ) {
            circleRadiusMeters.toDouble()
        } else {
            markerCircleSize * metersPerPx / 2
        }
    }
}
