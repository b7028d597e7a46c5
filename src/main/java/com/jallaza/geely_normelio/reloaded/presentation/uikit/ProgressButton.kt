/*
 * A MaterialButton that, while loading, swaps its label for a white spinning
 * CircularProgressDrawable sized from the button's height, and disables itself. Turning loading
 * off removes the icon and restores the text and the enabled state.
 */
package com.jallaza.geely_normelio.reloaded.presentation.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.normelio.prod.normelio_app_android.R

class ProgressButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    init {
        iconGravity = ICON_GRAVITY_TEXT_START
    }

    private val sizeRatio: Float = 0.6f

    fun setLoading(loading: Boolean) {
        (icon as? CircularProgressDrawable)?.stop()
        if (loading) {
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT)

            // Uses the measured height, so the button should be laid out first; for example, a
            // height of 100 gives 60, and the radius becomes (60 - 2 × strokeWidth) / 2.
            val desiredSize = measuredHeight * sizeRatio
            circularProgressDrawable.centerRadius =
                (desiredSize - circularProgressDrawable.strokeWidth * 2) / 2

            circularProgressDrawable.setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            circularProgressDrawable.start()
            icon = circularProgressDrawable

            // Only invalidation is forwarded, and each spinner frame redraws the button.
            icon.callback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    invalidate()
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
                override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
            }

            // Shrinking the text horizontally to zero hides the label, and disabling the button
            // blocks repeat clicks while it loads.
            textScaleX = 0f
            isEnabled = false
        } else {
            icon = null
            textScaleX = 1f
            isEnabled = true

        }
    }
}
