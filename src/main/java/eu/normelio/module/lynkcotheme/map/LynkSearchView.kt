/*
 * Restyles the appcompat SearchView for the theme by looking up its inner text field, magnifier
 * icon and close button by their appcompat ids and adjusting them once, during construction.
 * Kotlin runs property initializers in declaration order before the init block, so the three views
 * are already assigned when the styling helpers run. Moving the init block above them would run
 * the helpers against unassigned properties.
 */
package eu.normelio.module.lynkcotheme.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.R.id as ViewIds
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils

class LynkSearchView : SearchView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, diff: Int) : super(context, attr, diff)

    /**
     * These lookups succeed because each super constructor has already inflated the SearchView
     * layout that holds these ids.
     */
    val searchEditText: AutoCompleteTextView = findViewById(ViewIds.search_src_text)
    val searchIcon: ImageView = findViewById(ViewIds.search_mag_icon)
    val closeIcon: ImageView = findViewById(ViewIds.search_close_btn)

    init {
        init()
        initEditTextStyle()
        initSearchIconStyle()
        initCloseIcon()
        setEditTextDropDownWidth()
    }

    private fun getColor(colorId: Int): Int = ContextCompat.getColor(context, colorId)

    private fun init() {
        setBackgroundResource(R.drawable.searchview_selector)
        // Keeps the text field expanded instead of collapsing the view to an icon.
        setIconifiedByDefault(false)
    }

    private fun initCloseIcon() {
        ResourcesCompat.getDrawable(resources, R.drawable.close, null)?.also {
            DrawableCompat.setTint(it, getColor(R.color.white))

            // Changes the existing layout params in place to a 50dp square, converted to pixels
            // for the current density.
            closeIcon.layoutParams.also { layoutParams ->
                layoutParams.height = Utils.dpToPx(context, 50)
                layoutParams.width = Utils.dpToPx(context, 50)
            }

            closeIcon.setImageDrawable(it)
        }
    }

    private fun initEditTextStyle() {
        searchEditText.textSize = 16f
        searchEditText.setTextColor(getColor(R.color.white))
        searchEditText.setHintTextColor(getColor(R.color.light_grey))
        searchEditText.fontFeatureSettings
        searchEditText.inputType = 8192
        searchEditText.typeface = ResourcesCompat.getFont(searchEditText.context, R.font.normelio_type_regular)
    }

    private fun initSearchIconStyle() {
        ResourcesCompat.getDrawable(resources, R.drawable.searchview_back, null)?.also {
            DrawableCompat.setTint(it, getColor(R.color.turquoise))
            searchIcon.setImageDrawable(it)
        }
    }

    private fun setEditTextDropDownWidth() {
        // Each layout pass of the anchor view sets the popup width again to the full display width
        // in pixels.
        findViewById<View>(searchEditText.dropDownAnchor).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val screenWidth = resources.displayMetrics.widthPixels
            searchEditText.dropDownWidth = screenWidth
        }
    }

}
