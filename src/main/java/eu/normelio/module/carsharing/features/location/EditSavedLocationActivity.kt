/*
 * Screen that adds a new saved car-sharing location, or edits an existing one when a
 * LocationResponse arrives in the intent extra. onCreate sets localized labels and wires the
 * LocationInput callbacks, which store the picked coordinates in a local variable. The save and
 * delete buttons read that variable and the text fields, call ShareViewModel, then finish the
 * screen. Save is enabled once a place is picked or an existing location is prefilled, and
 * clearing the input disables it again.
 */
package eu.normelio.module.carsharing.features.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.model.mapAddressComponentsToString
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.lynkcotheme.LynkAppBar
import org.koin.android.ext.android.inject

class EditSavedLocationActivity : AppCompatActivity() {

    companion object {
        private const val ARG_LOCATION_TO_EDIT = "location"

        /**
         * Builds the intent that opens this screen in edit mode, putting the location under the
         * same key that onCreate and onDeleteClick read back.
         */
        fun editLocationIntent(context: Context, location: LocationResponse): Intent {
            return Intent(context, EditSavedLocationActivity::class.java).apply {
                putExtra(ARG_LOCATION_TO_EDIT, location)
            }
        }

        /** The delete button, as the app's click dispatcher passes it on: a location without an id is not deleted, but the screen still closes. */
        @JvmStatic
        fun onDeleteClick(activity: EditSavedLocationActivity, view: View?) {
            (activity.intent.getSerializableExtra(ARG_LOCATION_TO_EDIT) as? LocationResponse)?.id
                ?.let { activity.shareViewModel.deleteSavedLocation(it) }
            activity.finish()
        }
    }

    private val shareViewModel by inject<ShareViewModel>()
    private val carSharing by inject<CarSharing>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_saved_location)

        // The safe cast yields null when the extra is absent or of another type, which means add
        // mode; this value decides the title, the delete button's visibility and which save branch
        // runs.
        val locationToEdit = intent.getSerializableExtra(ARG_LOCATION_TO_EDIT) as? LocationResponse

        findViewById<LynkAppBar>(R.id.appBar).title = (carSharing.lynkLocalizedStringForKey(R.string.car_sharing_add_location))
        findViewById<TextInputLayout>(R.id.nameInputLayout).hint =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_location_name)
        findViewById<TextInputLayout>(R.id.detailsInputLayout).hint =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_additional_info_title)
        findViewById<Button>(R.id.saveButton).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_save)
        findViewById<Button>(R.id.deleteButton).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_delete)

        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = { onBackPressed() }
        // Replaces the title set above: the edit title when a location was passed, the add title
        // otherwise.
        findViewById<LynkAppBar>(R.id.appBar).title = (
            carSharing.lynkLocalizedStringForKey(
                if (locationToEdit != null) R.string.car_sharing_edit_location else R.string.car_sharing_add_location
            )
        )

        // Captured by the callbacks below and stays null until the user picks a place, so saving
        // an edit without a new pick keeps the stored coordinates.
        var selectedLocation: LatLng? = null

        findViewById<LocationInput>(R.id.locationInput).addFixedPlaces(CarLocationSelector(shareViewModel))
        findViewById<LocationInput>(R.id.locationInput).onLocation = { locationInfo: PlaceSearchResult ->
            selectedLocation = locationInfo.location
            if (locationInfo.description == null) {
                // Without a description the field shows the raw coordinates to five decimals, e.g.
                // latitude 59.332577 and longitude 18.064903 become "59.33258 18.06490" (the
                // separator follows the default locale).
                findViewById<LocationInput>(R.id.locationInput).setText(
                    String.format("%.5f %.5f", locationInfo.location.latitude, locationInfo.location.longitude)
                )
            }
            findViewById<Button>(R.id.saveButton).isEnabled = true
        }
        findViewById<LocationInput>(R.id.locationInput).onClear = {
            findViewById<Button>(R.id.saveButton).isEnabled = false
        }

        findViewById<Button>(R.id.saveButton).setOnClickListener {
            if (locationToEdit == null) {
                // In add mode nothing is stored if no place was picked, but the screen still
                // finishes below.
                selectedLocation?.let {
                    shareViewModel.addSavedLocation(
                        findViewById<TextInputEditText>(R.id.nameInput).text.toString(),
                        it.latitude,
                        it.longitude,
                        findViewById<TextInputEditText>(R.id.detailsInput).text.toString()
                    )
                }
            } else {
                // Edit mode: each coordinate comes from the new pick when there is one, otherwise
                // from the stored location.
                val lat = selectedLocation?.latitude ?: locationToEdit.latitude
                val lng = selectedLocation?.longitude ?: locationToEdit.longitude
                shareViewModel.updateSavedLocation(
                    locationToEdit.id ?: "",
                    findViewById<TextInputEditText>(R.id.nameInput).text.toString(),
                    lat,
                    lng,
                    findViewById<TextInputEditText>(R.id.detailsInput).text.toString()
                )
            }
            finish()
        }

        // Delete only makes sense for an existing location, so it is hidden in add mode.
        findViewById<Button>(R.id.deleteButton).visibility = if (locationToEdit == null) View.GONE else View.VISIBLE
        findViewById<Button>(R.id.deleteButton).setOnClickListener {
            locationToEdit?.id?.let { shareViewModel.deleteSavedLocation(it) }
            finish()
        }

        // Prefills the fields from the stored location and enables save at once, so only the name
        // or details can be changed without picking a new place.
        locationToEdit?.let {
            findViewById<TextInputEditText>(R.id.nameInput).setText(it.name)
            findViewById<LocationInput>(R.id.locationInput).setText(mapAddressComponentsToString(it.address, ""))
            findViewById<TextInputEditText>(R.id.detailsInput).setText(it.parkingInfo)
            findViewById<Button>(R.id.saveButton).isEnabled = true
        }
    }
}
