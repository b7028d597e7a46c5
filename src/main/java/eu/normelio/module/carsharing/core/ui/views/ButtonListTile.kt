/*
 * Provides a list row with a title, an optional subtitle, an optional button and a divider,
 * configured from XML attributes. The init block inflates the row layout into this view before
 * setupView writes to the child views, so that order must be kept. Title, subtitle and button text
 * keep no fields of their own: each accessor looks up the child TextView on every call and reads
 * or writes its text. Visibility can be changed after creation through showButton, showDivider and
 * the subtitle setter.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import eu.normelio.module.carsharing.R

class ButtonListTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var title: String
        get() {
            return findViewById<TextView>(R.id.tileTitle).text.toString()
        }
        set(value) {
            findViewById<TextView>(R.id.tileTitle).text = value
        }
    var subTitle: String
        get() {
            return findViewById<TextView>(R.id.tileSubTitle).text.toString()
        }
        set(value) {
            // A non-empty value reveals a subtitle hidden by setupView. An empty value leaves the
            // visibility unchanged.
            findViewById<TextView>(R.id.tileSubTitle).text = value

            if (value.isNotEmpty()) {
                findViewById<TextView>(R.id.tileSubTitle).visibility = View.VISIBLE
            }
        }

    var buttontext: String
        get() {
            return findViewById<TextView>(R.id.button).text.toString()
        }
        set(value) {
            findViewById<TextView>(R.id.button).text = value
        }
    /**
     * The backing field only records the value. Clicks call the lambda captured when this was set,
     * and a null value installs a listener that does nothing.
     */
    var buttonClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            val listener = View.OnClickListener { value?.invoke() }
            findViewById<TextView>(R.id.button).setOnClickListener(listener)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_list_tile_button, this, true)

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ButtonListTile, 0, 0
        ).apply {
            // recycle runs in finally, so the TypedArray is returned even if setupView throws.
            try {
                setupView(this)
            } finally {
                recycle()
            }
        }
    }

    fun setSubtitleMaxLines(maxLines: Int) {
        findViewById<TextView>(R.id.tileSubTitle).maxLines = maxLines
    }

    fun showButton(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.button).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.button).visibility = View.GONE
        }
    }

    fun showDivider(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.divider).visibility = View.GONE
        }
    }

    private fun setupView(attrs: TypedArray) {
        // The placeholder texts appear only in the layout editor preview. At runtime, a missing
        // attribute gives an empty string.
        title = attrs.getString(R.styleable.ButtonListTile_title)
            ?: if (isInEditMode) "Extra equipment" else ""

        subTitle = attrs.getString(R.styleable.ButtonListTile_subTitle)
            ?: ""

        buttontext = attrs.getString(R.styleable.ButtonListTile_buttonText)
            ?: if (isInEditMode) "Add" else ""

        val isExtraLarge = attrs.getBoolean(R.styleable.ButtonListTile_titleExtraLarge, false)
        val isTitleLarge = attrs.getBoolean(R.styleable.ButtonListTile_titleLarge, false)

        // If both flags are set, the extra-large style wins.
        val titleAppearance = when {
            isExtraLarge -> R.style.ListTileTitleExtraLarge
            isTitleLarge -> R.style.ListTileTitleLarge
            else -> R.style.ListTileTitle
        }

        findViewById<TextView>(R.id.tileTitle).setTextAppearance(titleAppearance)

        val subTitleBold = attrs.getBoolean(R.styleable.ButtonListTile_subTitleBold, false)
        findViewById<TextView>(R.id.tileSubTitle).setTextAppearance(
            if (subTitleBold) R.style.ListTileSubTitleBold else R.style.ListTileSubTitle
        )

        // Hides the subtitle row at creation when no subtitle attribute was given, so it takes no
        // space.
        if (subTitle.isEmpty()) {
            findViewById<TextView>(R.id.tileSubTitle).visibility = View.GONE
        }

        val showDivider = attrs.getBoolean(R.styleable.ButtonListTile_showDivider, false)
        // In the layout editor preview the divider is always shown.
        findViewById<View>(R.id.divider).visibility = if (showDivider || isInEditMode) View.VISIBLE else View.GONE

        val position = attrs.getInt(R.styleable.ButtonListTile_buttonPosition, 0)
        // The integer indexes the enum in declaration order: 0 gives SUBTITLE and 1 gives TITLE.
        val buttonPosition = ButtonPosition.values()[position]

        val isSmall = attrs.getBoolean(R.styleable.ButtonListTile_smallButton, false)

        // setTextSize(float) takes sp units.
        findViewById<TextView>(R.id.button).textSize = if (isSmall) 14F else 16F
        val showButton = attrs.getBoolean(R.styleable.ButtonListTile_showButton, false)

        // A hidden button skips any repositioning. For SUBTITLE, the layout's own constraints stay
        // in place. For TITLE, and always in the preview, the button's top and bottom are tied to
        // the title's, which centres it vertically on the title row.
        if (!showButton && !isInEditMode) {
            findViewById<TextView>(R.id.button).visibility = View.GONE
        } else if (buttonPosition == ButtonPosition.TITLE || isInEditMode) {
            val constraintSet = ConstraintSet();
            // clone copies the parent's current constraints, so applyTo changes only the two
            // connections made below.
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.list_tile_parent));
            constraintSet.connect(findViewById<TextView>(R.id.button).id, ConstraintSet.TOP, findViewById<TextView>(R.id.tileTitle).id, ConstraintSet.TOP)
            constraintSet.connect(findViewById<TextView>(R.id.button).id, ConstraintSet.BOTTOM, findViewById<TextView>(R.id.tileTitle).id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.list_tile_parent));
        }
    }
}
