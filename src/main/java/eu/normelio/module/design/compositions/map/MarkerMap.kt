/*
 * Describes one marker for LynkMap: its position, its icon kind, an optional title and its display
 * options.
 */
package eu.normelio.module.design.compositions.map

import com.google.android.gms.maps.model.LatLng

data class MarkerMap(
    val position: LatLng,
    val type: MarkerType,
    val title: String? = null,
    var options: MarkerOptions = MarkerOptions()
)
