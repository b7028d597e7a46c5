package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The capture SDK's error view for liveness challenges that could not be loaded; a tap on its retry
 * button (through the app's click dispatcher, [onRetryClicked]) asks [retryListener] to load them again.
 */
open class LivenessChallengesLoadingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun interface RetryListener {
        fun onRetry()
    }

    var retryListener: RetryListener? = null

    companion object {
        @JvmStatic
        fun onRetryClicked(errorView: LivenessChallengesLoadingErrorView, view: View) {
            errorView.retryListener?.onRetry()
        }
    }
}
