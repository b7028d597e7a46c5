/*
 * Read-only contract for observing the selected map destination's address and coordinates, either
 * of which may be null.
 */
package eu.normelio.module.map

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng

interface MapDataService {

    fun getSelectedDestinationAddressLiveData(): LiveData<String?>
    fun getSelectedDestinationCoordinatesLiveData(): LiveData<LatLng?>

}
