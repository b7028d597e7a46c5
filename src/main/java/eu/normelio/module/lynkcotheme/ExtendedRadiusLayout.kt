/*
 * Draws a LinearLayout as a black pill with a dark grey outline. Each constructor installs its own
 * GradientDrawable background, and onLayout rounds the corners to half the current height before
 * the children are laid out, so the ends stay round as height changes.
 */
package eu.normelio.module.lynkcotheme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import eu.normelio.module.lynkcotheme.util.Utils

class ExtendedRadiusLayout: LinearLayout {

    /**
     * All three constructors build the same background, so a change to fill or stroke has to be
     * made in each.
     */
    constructor(context: Context): super(context) {
        val shape = GradientDrawable().apply {
            color = ColorStateList.valueOf(resources.getColor(R.color.black, context.theme))
            setStroke(Utils.dpToPx(context, 2), ColorStateList.valueOf(resources.getColor(LynkColor.DARK_GREY.color, context.theme)))
        }
        background = shape
    }

    /**
     * Requires the background to still be a GradientDrawable, or the cast throws; for example, a
     * height of 96 px gives a radius of 48 px.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (background as GradientDrawable).cornerRadius = height/2F
        super.onLayout(changed, l, t, r, b)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val shape = GradientDrawable().apply {
            color = ColorStateList.valueOf(resources.getColor(R.color.black, context.theme))
            setStroke(Utils.dpToPx(context, 2), ColorStateList.valueOf(resources.getColor(LynkColor.DARK_GREY.color, context.theme)))
        }
        background = shape
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val shape = GradientDrawable().apply {
            color = ColorStateList.valueOf(resources.getColor(R.color.black, context.theme))
            setStroke(Utils.dpToPx(context, 2), ColorStateList.valueOf(resources.getColor(LynkColor.DARK_GREY.color, context.theme)))
        }
        background = shape
    }

}
