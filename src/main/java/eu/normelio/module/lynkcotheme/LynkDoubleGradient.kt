/*
 * A custom view that inflates a two-layer top gradient and lets callers show or hide the back
 * layer. Without animation, showing sets the layer's height to 7dp and makes it visible, and
 * hiding makes it GONE. With animation, the layer's height runs from 0 up to 7dp, or from 7dp down
 * to 0, over 100 ms while the layer stays visible.
 */
package eu.normelio.module.lynkcotheme

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class LynkDoubleGradient @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var backGradient: LinearLayout

    /**
     * Converts 7dp to whole pixels for this display; at a density of 3.0 this gives 21 px.
     */
    private val maxGradientHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.gradient_top_double, this, true)

        val view = rootView
        backGradient = view.findViewById(R.id.gradientTopDoubleBack)
    }

    private fun animateGradient(show: Boolean) {
        backGradient.visibility = VISIBLE

        val begin = if (show) 0 else maxGradientHeight
        val end = if (show) maxGradientHeight else 0
        // The animation is skipped when the layer already has the target height, as when hiding a
        // layer that measures 0.
        if (backGradient.height != end) {
            val anim = ValueAnimator.ofInt(begin, end)
            anim.addUpdateListener { valueAnimator ->
                val layout = backGradient.layoutParams
                val animatedValue = valueAnimator.animatedValue as Int
                layout.height = animatedValue
                // The layout params are assigned back so that each animated height triggers a new
                // layout.
                backGradient.layoutParams = layout
            }
            anim.duration = 100
            anim.start()
        }
    }

    private fun setHeight(height: Int) {
        val layoutParams = backGradient.layoutParams
        layoutParams.height = height
        // The params were changed in place, so requestLayout is needed for the new height to take
        // effect.
        backGradient.requestLayout()
    }

    fun hideBack(animate: Boolean = false) {
        if (animate) animateGradient(false) else backGradient.visibility = GONE
    }

    fun showBack(animate: Boolean = false) {
        if (animate) animateGradient(true) else {
            setHeight(maxGradientHeight)
            backGradient.visibility = VISIBLE
        }
    }
}
