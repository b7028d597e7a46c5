/*
 * Shows a clickable location field that opens a place search dialog instead of taking typed text,
 * writes the chosen place's description back into the field and reports the pick through
 * onLocation. A custom clear icon empties the field and calls onClear. disableEdit removes both
 * behaviours until enableEdit runs again.
 */
package eu.normelio.module.carsharing.features.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import org.koin.java.KoinJavaComponent
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import androidx.appcompat.content.res.AppCompatResources

class LocationInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily through Koin, but the init block reads it for the hint, so CarSharing must
     * be registered before any LocationInput is built.
     */
    private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

    var onLocation: ((PlaceSearchResult) -> Unit)? = null
    /**
     * When true, the dialog opens prefilled with the field's current text; otherwise it opens with
     * an empty query.
     */
    var fillCurrentSearchText = false
    var onClear: (() -> Unit)? = null

    private val fixedPlaces = ArrayList<FixedPlacesProvider>()

    init {
        isClickable = true

        hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_location)
        addView(LayoutInflater.from(context).inflate(R.layout.view_location_input, this, false))

        // Edit mode is on from the start, so a freshly built field already opens the dialog on
        // tap.
        enableEdit()
    }

    fun addFixedPlaces(placeProvider: FixedPlacesProvider) {
        fixedPlaces += placeProvider
    }

    fun enableEdit() {
        editText?.isClickable = true
        editText?.setOnClickListener {
            // This is the live list, not a copy, and it is read at click time, so providers added
            // after enableEdit still reach the dialog.
            val places: List<FixedPlacesProvider> = fixedPlaces
            val initialPlace =
                if (fillCurrentSearchText) editText?.text.toString()
                else ""

            PlacesSearchDialog(
                context,
                places,
                initialPlace
            ) { locationInfo ->
                if (locationInfo.description != null)
                    editText?.setText(locationInfo.description)
                else
                    editText?.setText("")
                // Moving the cursor to index 0 keeps the start of a long description in view.
                editText?.setSelection(0)
                onLocation?.invoke(locationInfo)
            }.show()
        }
        endIconMode = END_ICON_CLEAR_TEXT
        // The drawable is set after the mode because changing the mode installs that mode's own
        // icon.
        endIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_close_24)
        setEndIconOnClickListener {
            editText?.setSelection(0)
            editText?.setText("")
            onClear?.invoke()
        }
    }

    fun disableEdit() {
        editText?.isClickable = false
        editText?.setOnClickListener(null)
        // Only the icon mode is reset here; calling enableEdit again restores the click listener,
        // icon and clear action.
        endIconMode = END_ICON_NONE
    }

    fun setText(value: String) {
        with(editText) {
            this?.setText(value)
        }
    }

    fun setHint(text: String) {
        with(this) {
            hint = text
        }
    }
}
