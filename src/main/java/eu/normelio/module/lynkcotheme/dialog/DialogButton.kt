/*
 * A button for the dialogs' button rows. Each of the three constructors applies the same setup: an
 * equal weighted share of the parent LinearLayout, white text, no all-caps and the dialog button
 * text style. Callers chain action to set the label and the click callback, and type to pick the
 * background. The dialogs' addButton later reads function when the button is clicked.
 */
package eu.normelio.module.lynkcotheme.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import eu.normelio.module.lynkcotheme.LynkColor
import eu.normelio.module.lynkcotheme.R

class DialogButton : AppCompatButton {

    /**
     * Set only through action and null until then; a dialog click on a button without one runs
     * nothing but still dismisses.
     */
    var function: (() -> Unit)? = null
        private set

    constructor(context: Context) : super(context) {
        // Zero width with weight 1.0 makes every DialogButton in the same LinearLayout share the
        // free space equally, so two buttons get half each.
        this.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )

        this.setTextColor(ContextCompat.getColor(this.context, LynkColor.WHITE.color))
        this.isAllCaps = false

        this.setTextAppearance(R.style.Lynk_Dialog_Buttons)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )

        this.setTextColor(ContextCompat.getColor(this.context, LynkColor.WHITE.color))
        this.isAllCaps = false

        this.setTextAppearance(R.style.Lynk_Dialog_Buttons)
    }

    constructor(context: Context, attributeSet: AttributeSet, diff: Int) : super(
        context,
        attributeSet,
        diff
    ) {
        this.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )

        this.setTextColor(ContextCompat.getColor(this.context, LynkColor.WHITE.color))
        this.isAllCaps = false

        this.setTextAppearance(R.style.Lynk_Dialog_Buttons)
    }

    /**
     * A null label keeps the current text. A second call replaces the earlier callback. Returns
     * this for chaining.
     */
    fun action(label: String?, function: () -> Unit): DialogButton {
        label?.let {
            this.text = it
        }
        this.function = function
        return this
    }

    /**
     * The when covers both enum values, so id is always set. Each call replaces the previous
     * background.
     */
    fun type(type: DialogButtonType): DialogButton {
        val id = when (type) {
            DialogButtonType.MAIN -> R.drawable.lynk_button_main_primary
            DialogButtonType.SECONDARY -> R.drawable.lynk_button_main_secondary
        }
        background = ResourcesCompat.getDrawable(context.resources, id, context.theme)
        return this
    }
}
