/*
 * Immutable route segment with endpoints, its point list, optional distance, duration and
 * midpoint, and a tag that defaults to mid.
 */
package eu.normelio.module.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.model.Distance
import com.google.maps.model.Duration

data class MapRoute(
    val start: LatLng,
    val end: LatLng,
    val routes: List<LatLng>,
    val distance: Distance?,
    val duration: Duration?,
    val tag: String = MapRouteTag.MID.value,
    val midPoint: LatLng?
)
