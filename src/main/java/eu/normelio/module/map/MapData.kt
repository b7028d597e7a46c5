/*
 * Shares one process-wide selected destination: the map module updates it internally, while other
 * code only observes its coordinates and address.
 */
package eu.normelio.module.map

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng

object MapData: MapDataService {

    internal val selectedDestination = MapSelectedDestination()

    override fun getSelectedDestinationAddressLiveData(): LiveData<String?> {
        return selectedDestination.liveDataAddress
    }
    override fun getSelectedDestinationCoordinatesLiveData(): LiveData<LatLng?> {
        return selectedDestination.liveDataCoordinates
    }

}
