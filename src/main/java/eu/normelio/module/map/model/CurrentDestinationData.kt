/*
 * Mutable state for the current destination marker: view state, icon, texts, action flags,
 * visibility, last location and tag. The defaults describe a hidden pin with the destination icon
 * and no texts.
 */
package eu.normelio.module.map.model

import com.google.android.gms.maps.model.LatLng
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.map.coordinator.MapViewState

data class CurrentDestinationData(
    var mapViewState: MapViewState = MapViewState.DEFAULT,
    var iconId: Int = R.drawable.pin_destination,
    var title: String = "",
    var subtitle: String = "",
    var showSendToCar: Boolean = false,
    var showFlash: Boolean = false,
    var visible: Boolean = false,
    var lastLocation: LatLng? = null,
    var tag: String = "my_destination_tag",
)
