/*
 * Binds one saved location to a ButtonListPlace row, with the divider and button shown and the
 * button labelled with the localized edit text.
 */
package eu.normelio.module.carsharing.features.location

import org.koin.java.KoinJavaComponent
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R

class SavedLocationsViewHolder(
  private val customView: ButtonListPlace
) : RecyclerView.ViewHolder(customView) {

  private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

  fun bind(location: LocationResponse) {
    customView.showDivider(true)
    customView.showButton(true)
    customView.location = (location)
    customView.buttonText = (carSharing.lynkLocalizedStringForKey(R.string.car_sharing_edit))
    // The lambda captures this location, so each rebind replaces it. Tapping opens
    // EditSavedLocationActivity for the location the row currently shows.
    customView.buttonClickListener = {
      customView.context.startActivity(
        EditSavedLocationActivity.editLocationIntent(customView.context, location)
      )
    }
  }
}
