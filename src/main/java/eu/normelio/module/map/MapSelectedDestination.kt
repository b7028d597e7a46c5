package eu.normelio.module.map

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng

// model for updating the marker previously stored selected destination , so the ui and the address updated
class MapSelectedDestination {

    private var latitude: Double? = null
    private var longitude: Double? = null
    private var destination: LatLng? = null
    private var address: String? = null

    val liveDataCoordinates = MutableLiveData<LatLng?>()
    val liveDataAddress = MutableLiveData<String?>()

    /**
     * A null argument clears the matching value. Both LiveData are posted, as the map's view model
     * calls this from its work dispatcher. Coordinates are emitted before the address.
     */
    fun update(latLng: LatLng?, addr: String?) {
        if (latLng != null) {
            latitude = latLng.latitude
            longitude = latLng.longitude
            destination = latLng
        } else {
            latitude = null
            longitude = null
            destination = null
        }
        if (addr != null) {
            address = addr
        } else {
            address = null
        }
        liveDataCoordinates.postValue(destination)
        liveDataAddress.postValue(address)
    }
}
