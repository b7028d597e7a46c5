/*
 * Tints a Bluetooth icon to show one of three connection states. setState swaps the drawable and
 * tint and, for Connecting, starts a ValueAnimator that pulses between the off and on colours.
 * currentState lets a pulse cancelled on detach resume on reattach.
 */
package eu.normelio.module.lynkcotheme

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

class BluetoothIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

        enum class State {
            NotConnected, Connecting, Connected
        }

        /**
         * These are colour resource ids, not colour values. They must stay above animator because
         * property initializers run in declaration order and buildAnimator reads them.
         */
        @ColorRes val offColor: Int = R.color.white
        @ColorRes val onColor: Int = R.color.blue

        private val animator = buildAnimator()

        private var currentState = State.NotConnected

        /**
         * Runs after animator is assigned, so setState can cancel it. The view starts off-coloured
         * with the bluetooth_off icon.
         */
        init {
            setState(State.NotConnected)
        }

        /**
         * Interpolates ARGB from offColor's default colour to onColor's. Each leg takes 1600 ms
         * and REVERSE bounces back, so one off-on-off cycle lasts 3200 ms and repeats until
         * cancelled.
         */
        private fun buildAnimator(): ValueAnimator {
            return ValueAnimator
                .ofArgb(
                    context.getColorStateList(offColor).defaultColor,
                    context.getColorStateList(onColor).defaultColor
                )
                .apply {
                    duration = 1600L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener { setColorValue(it.animatedValue as Int) }
                }
        }

        private fun setColorId(@ColorRes colorId: Int) {
            setColorValue(ContextCompat.getColor(context, colorId))
        }

        private fun setColorValue(@ColorInt colorValue: Int) {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(colorValue))
        }

        fun setState(state: State) {
            // Stops any pulse first, otherwise its next update would overwrite the static tint set
            // below.
            animator.cancel()
            currentState = state
            when (state) {
                State.NotConnected -> {
                    setImageResource(R.drawable.bluetooth_off)
                    setColorId(offColor)
                }
                State.Connecting -> {
                    setImageResource(R.drawable.bluetooth_off)
                    setColorId(offColor)
                    // Starts from the off colour and pulses until the next setState call or detach.
                    animator.start()
                }
                State.Connected -> {
                    setImageResource(R.drawable.bluetooth_on)
                    setColorId(onColor)
                }
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Restarts a pulse cancelled by detach; the isStarted check avoids resetting one
            // already running back to the off colour.
            if (currentState == State.Connecting && !animator.isStarted) {
                animator.start()
            }
        }

        override fun onDetachedFromWindow() {
            animator.cancel()
            super.onDetachedFromWindow()
        }

}
