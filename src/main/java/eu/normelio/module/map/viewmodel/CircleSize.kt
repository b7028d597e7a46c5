/*
 * Recomputes a map circle's radius for a zoom level by asking Utils.getCircleSize with the
 * circle's own center.
 */
package eu.normelio.module.map.viewmodel

import android.content.Context
import com.google.android.gms.maps.model.Circle
import eu.normelio.module.lynkcotheme.util.Utils

internal fun Circle.updateCircleSize(context: Context, zoom: Double) {
    val circleRadius = Utils.getCircleSize(context, center, zoom)
    radius = circleRadius
}
