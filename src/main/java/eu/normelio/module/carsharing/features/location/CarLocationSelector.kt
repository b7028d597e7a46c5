/*
 * Offers the position of the vehicle currently selected in ShareViewModel as the only fixed place
 * in a place list. getPlaces reads that selection each time it is called, so it reflects the
 * latest value. getLocation turns a VehiclePosition item into a PlaceSearchResult.
 * onCreateViewHolder builds the row and sets its label from CarSharing's localized strings.
 */
package eu.normelio.module.carsharing.features.location

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.vehicle.model.VehiclePosition

class CarLocationSelector(private val shareViewModel: ShareViewModel) : FixedPlacesProvider() {
    /**
     * Resolved through Koin on first access, not when the selector is built.
     */
    private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

    override fun getPlaces(): List<Any> {
        val selectedEnvelope: ShareViewModel.VehicleEnvelope? =
            shareViewModel.selectedVehicle.value
        val location = selectedEnvelope?.vehicle?.position
        // location is null when no vehicle is selected or the vehicle has no position, and that
        // null is passed to single as is.
        return single(location)
    }

    override fun getLocation(data: Any): PlaceSearchResult? {
        // Any item that is not a VehiclePosition, including null, yields a null result.
        val position = (data as? VehiclePosition)
        return if (position !== null) {
            return PlaceSearchResult(
                LatLng(
                    position.latitude,
                    position.longitude
                )
            )
        } else null
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_places_search_car_location, parent, false)
        ) {}

        // The label is set once, when the holder is created. Nothing here rebinds it per item.
        viewHolder.itemView.findViewById<TextView>(R.id.useCarText).text =
            carSharing.lynkLocalizedStringForKey(
                R.string.car_sharing_use_car_location
            )
        return viewHolder
    }
}
