/*
 * A full-screen overlay that shows a Lottie animation with a title, a message and a close button,
 * in loading, success or error form. The three companion extensions set up each form by calling
 * show, then playAnimation, then setOverlayTexts and text colors, and they also set the close
 * button's visibility. The success form hides itself after two seconds and then runs a callback.
 * The error form keeps the overlay until the button is clicked, and by default that click just
 * hides it.
 */
package com.jallaza.geely_normelio.reloaded.presentation.uikit

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.normelio.prod.normelio_app_android.R
import app.databinding.LottieBaseBinding
import java.util.Timer
import java.util.TimerTask

class LoaderOverlayView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding: LottieBaseBinding =
        LottieBaseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The visibility check stops a second hide from starting another fade.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            // The view must have a ViewGroup parent, or this cast throws; the transition is
            // registered before the visibility change so that it can capture the before and after
            // states.
            TransitionManager.beginDelayedTransition(
                parent as ViewGroup,
                Fade(Fade.OUT).apply {
                    duration = 350
                    addTarget(this@LoaderOverlayView)
                })
            visibility =
                View.GONE
        }
    }

    fun show() {
        if (visibility != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(
                parent as ViewGroup,
                Fade(Fade.IN).apply {
                    duration = 100
                    addTarget(this@LoaderOverlayView)
                })
            visibility = View.VISIBLE
        }
    }

    /**
     * Repeats without end unless a count is given; the success and error forms pass 0, so the
     * animation plays once.
     */
    fun playAnimation(animationId: Int, repeatCount: Int = ValueAnimator.INFINITE) {
        with(binding) {
            animationView.setAnimation(animationId)
            animationView.repeatCount = repeatCount
            animationView.playAnimation()
        }
    }

    fun setOverlayTexts(title: String, message: String, closeButtonText: String) {
        with(binding) {
            descriptionView.text = title
            messageView.text = message
            // An empty string leaves the button's current label unchanged rather than blanking it.
            if (closeButtonText.isNotEmpty()) closeButton.text = closeButtonText
        }
    }

    /**
     * Loading uses a white title, no message, and no close button, and the overlay stays up until
     * hide is called.
     */
    fun showLoading(loadingText: String) {
        show()
        playAnimation(R.raw.overlay_loading)
        binding.descriptionView.setTextColor(
            context.resources.getColor(
                R.color.white,
                context.theme
            )
        )
        setOverlayTexts(loadingText, "", "")
        binding.closeButton.visibility = View.GONE
    }

    /**
     * Error titles use the error color and all other titles use turquoise, while the message is
     * always light grey.
     */
    private fun setOverlaysTextsColor(isError: Boolean) {
        binding.descriptionView.setTextColor(
            resources.getColor(
                if (isError) R.color.color_error else R.color.color_turquoise,
                context.theme
            )
        )
        binding.messageView.setTextColor(
            resources.getColor(
                R.color.color_light_grey,
                context.theme
            )
        )
    }

    companion object {

        /**
         * Declared inside the companion, these extensions can still reach the private binding and
         * setOverlaysTextsColor.
         */
        fun LoaderOverlayView.showLoadingOverlay() {
            val loadingText =
                context.resources.getString(R.string.generic_loading)
            showLoading(loadingText)
        }

        fun LoaderOverlayView.showSuccessOverlay(
            successText: String,
            onOverlayHiddenAction: () -> Unit
        ) {
            show()
            playAnimation(R.raw.overlay_success, 0)
            setOverlayTexts(successText, "", "")
            setOverlaysTextsColor(false)
            binding.closeButton.visibility = View.GONE
            // TimerTask runs on the Timer's background thread, so post moves hide and the callback
            // onto the view's UI thread; cancel ends that thread after the single run.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    post {
                        hide()
                        onOverlayHiddenAction()
                    }
                }
            }, 2000)
        }

        /**
         * With all defaults, the overlay shows empty texts, a generic close label, and a button
         * that only hides it.
         */
        fun LoaderOverlayView.showErrorOverlay(
            descriptionText: String = "",
            description: String = "",
            buttonText: String = context.resources.getString(R.string.generic_close),
            onButtonClick: View.OnClickListener = View.OnClickListener { hide() }
        ) {
            show()
            playAnimation(R.raw.overlay_fail, 0)
            setOverlayTexts(descriptionText, description, buttonText)
            setOverlaysTextsColor(true)

            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener(onButtonClick)
        }
    }
}
