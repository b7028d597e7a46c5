/*
 * Builds a callback that stores a resolved address for a fixed marker position in
 * MapData.selectedDestination.
 */
package eu.normelio.module.map.viewmodel

import com.google.android.gms.maps.model.LatLng
import eu.normelio.module.map.MapData
import eu.normelio.module.map.R
import eu.normelio.module.map.mapDependency

/**
 * When address is null, the localized unknown-address string is stored instead.
 */
internal fun selectedDestinationUpdater(markerPosition: LatLng): (String?) -> Unit = { address ->
    address?.let { MapData.selectedDestination.update(markerPosition, it) }
        ?: MapData.selectedDestination.update(markerPosition, mapDependency.lynkLocalizedStringForKey(R.string.map_unknown_address))
}
