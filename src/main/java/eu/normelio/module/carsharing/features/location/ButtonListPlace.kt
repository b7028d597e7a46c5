/*
 * Shows one place as a tappable tile by inflating view_list_place_button into itself: a title, a
 * subtitle with a trailing town part, an optional extra line, an optional button and an optional
 * divider. In init, the initial text and visibility come from the ButtonPlaceTile XML attributes.
 * Later, assigning location fills the text properties from a LocationResponse. Each property reads
 * and writes a child view directly, so the layout must be inflated before any setter runs, and
 * init does that first.
 */
package eu.normelio.module.carsharing.features.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.model.mapAddressComponentsToString
import eu.normelio.module.carsharing.core.model.mapTownCountryComponentsToString
import android.widget.Button
import android.widget.TextView

class ButtonListPlace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The child views of view_list_place_button.
    private val tileTitle: TextView get() = findViewById(R.id.tileTitle)
    /**
     * Each getter calls findViewById on every access. These only resolve after init has inflated
     * the layout into this view.
     */
    private val tileSubTitle: TextView get() = findViewById(R.id.tileSubTitle)
    private val tileSubTitleEnd: TextView get() = findViewById(R.id.tileSubTitleEnd)
    private val tileExtra: TextView get() = findViewById(R.id.tileExtra)
    private val button: Button get() = findViewById(R.id.button)
    private val divider: View get() = findViewById(R.id.divider)

    init {
        // Passing attachToRoot true adds the layout's children straight to this ConstraintLayout.
        // The attribute block below depends on those children already existing.
        LayoutInflater.from(context).inflate(R.layout.view_list_place_button, this, true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.ButtonPlaceTile, 0, 0)
            .apply {
                try {
                    // A missing title attribute shows "no data". A missing subtitle or button text
                    // becomes an empty string.
                    title = getString(R.styleable.ButtonPlaceTile_placeTitle) ?: "no data"
                    subTitle = getString(R.styleable.ButtonPlaceTile_placeSubTitle) ?: ""
                    buttonText = getString(R.styleable.ButtonPlaceTile_placeButtonText) ?: ""

                    // The subTitle setter can only make its view visible, never hide it, so the
                    // empty case is hidden here.
                    if (subTitle.isEmpty()) {
                        tileSubTitle.visibility = View.GONE
                    }

                    // Both flags default to false, so the divider and the button stay hidden
                    // unless the XML turns them on.
                    divider.visibility = if (getBoolean(
                            R.styleable.ButtonPlaceTile_placeShowDivider,
                            false
                        )
                    ) View.VISIBLE else View.GONE

                    button.visibility = if (getBoolean(
                            R.styleable.ButtonPlaceTile_placeShowButton,
                            false
                        )
                    ) View.VISIBLE else View.GONE
                } finally {
                    // Recycling in finally returns the TypedArray even if one of the setters above
                    // throws.
                    recycle()
                }
            }
    }

    var buttonClickListener: (() -> Unit)? = null
        set(value) {
            // The click lambda captures the new value. Assigning null leaves a listener attached
            // that does nothing when tapped.
            button.setOnClickListener { value?.invoke() }
            field = value
        }

    var buttonText: String
        get() = button.text.toString()
        set(value) {
            button.text = value
        }

    var location: LocationResponse? = null
        set(value) {
            // A null location leaves every shown text as it was and only clears the backing field.
            value?.let {
                title = it.name
                subTitle = mapAddressComponentsToString(it.address, "")
                // The town and country part goes into subTitleEnd, which renders it after the
                // subtitle with a comma prefix.
                subTitleEnd = mapTownCountryComponentsToString(it.address, "")
                extra = it.parkingInfo
            }
            field = value
        }

    var extra: String
        get() = tileExtra.text.toString()
        set(value) {
            tileExtra.text = value
            // An empty string hides the extra line entirely, and any other value shows it.
            tileExtra.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    var subTitle: String
        get() = tileSubTitle.text.toString()
        set(value) {
            tileSubTitle.text = value
            // An empty value clears the text but leaves the visibility as it was, so a subtitle
            // shown earlier stays as an empty gap.
            if (value.isNotEmpty()) {
                tileSubTitle.visibility = View.VISIBLE
            }
        }

    var subTitleEnd: String
        get() = tileSubTitleEnd.text.toString()
        set(value) {
            // A non-empty value gets a leading comma: "Lund" is stored as ", Lund", and the getter
            // then returns ", Lund". An empty value leaves the previous text and visibility
            // untouched.
            if (value.isNotEmpty()) {
                tileSubTitleEnd.text = ", $value"
            }
            if (value.isNotEmpty()) {
                tileSubTitleEnd.visibility = View.VISIBLE
            }
        }

    var title: String
        get() = tileTitle.text.toString()
        set(value) {
            tileTitle.text = value
        }

    /**
     * Changes the button's visibility at runtime, after the placeShowButton XML flag was applied
     * in init.
     */
    fun showButton(show: Boolean) {
        if (show) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Changes the divider's visibility at runtime, after the placeShowDivider XML flag was applied
     * in init.
     */
    fun showDivider(show: Boolean) {
        if (show) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }

    companion object {
        /** The button's click (LocationFunctionClickRouter's kind 0): runs the listener it was given. */
        @JvmStatic
        fun invokeClickListener(listener: () -> Unit, view: View) {
            // The view argument is ignored. Only the listener is called.
            listener()
        }
    }
}
