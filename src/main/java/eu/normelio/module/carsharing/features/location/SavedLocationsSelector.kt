/*
 * Offers the share view model's saved locations as fixed places in the search list. It passes the
 * localized saved-locations label to the base constructor, creates ButtonListPlace rows, and turns
 * a LocationResponse into a PlaceSearchResult when it is tapped.
 */
package eu.normelio.module.carsharing.features.location

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.model.mapAddressComponentsToString
import eu.normelio.module.carsharing.features.share.ShareViewModel

class SavedLocationsSelector(
  carSharing: CarSharing,
  private val shareViewModel: ShareViewModel
) : FixedPlacesProvider(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_saved_locations)) {

  override fun getLocation(data: Any): PlaceSearchResult? {
    // Data that is not a LocationResponse gives null, which the adapter treats as a tap with no
    // result.
    val item = (data as? LocationResponse)
    return if (item != null) {
      PlaceSearchResult(
        LatLng(
          item.latitude, item.longitude
        ),
        mapAddressComponentsToString(item.address, ""),
        item.parkingInfo,
      )
    } else {
      null
    }
  }

  /**
   * Gives an empty list until the saved locations LiveData has a value.
   */
  override fun getPlaces(): List<Any> =
    shareViewModel.savedLocations.value?.toList() ?: listOf()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
    (data as? LocationResponse).also { item ->
      (holder.itemView as? ButtonListPlace).also { custom ->
        if (item != null && custom != null) {
          custom.location = (item)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return object : RecyclerView.ViewHolder(
      ButtonListPlace(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
      }
    ) {}
  }

  /**
   * Matches case-insensitively on a substring of the name or of the formatted address; for
   * example, "ho" matches the name "Home". Empty input matches every location, and
   * non-LocationResponse data never matches.
   */
  override fun textMatch(text: String, data: Any): Boolean =
    (data as? LocationResponse).let { location ->
      val address = location?.let { mapAddressComponentsToString(it.address, "") } ?: ""
      location != null && (location.name.contains(text, ignoreCase = true) ||
        address.contains(text, ignoreCase = true))
    }
}
