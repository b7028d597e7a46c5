/*
 * Provides the bar's content view: it inflates lynk_snackbar into itself and underlines the action
 * label. As the ContentViewCallback, its animateContentIn runs when the bar appears and pops the
 * icon by scaling it from 0 to 1 with an overshoot. The delay and duration arguments are not used,
 * and animateContentOut does nothing.
 */
package eu.normelio.module.lynkcotheme

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback

class LynkSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        // Inflates with this as the root, so the layout's views become children of this
        // ConstraintLayout and findViewById finds them.
        inflate(context, R.layout.lynk_snackbar, this)
        clipToPadding = false
        // Assigning paintFlags replaces any existing flags with the underline flag alone.
        findViewById<AppCompatTextView>(R.id.tv_action)
            .apply { paintFlags = Paint.UNDERLINE_TEXT_FLAG }
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX =
            ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.imgIcon),
                View.SCALE_X,
                0f,
                1f
            )
        val scaleY =
            ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.imgIcon),
                View.SCALE_Y,
                0f,
                1f
            )
        val animatorSet = AnimatorSet()
        // The overshoot makes the icon grow past full size and then settle back to 1.
        animatorSet.interpolator = OvershootInterpolator()
        // A fixed 500 ms, whatever duration the bar passes in.
        animatorSet.duration = 500
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    /**
     * Left empty, so the content stays static while the bar's own exit animation runs.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
    }
}
