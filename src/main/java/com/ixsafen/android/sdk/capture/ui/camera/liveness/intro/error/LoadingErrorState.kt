package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.error

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The capture SDK's error state of the liveness intro as far as the app's click dispatcher
 * reaches it: the click on its retry button goes to [onRetry].
 */
class LoadingErrorState(context: Context) : FrameLayout(context) {
    var onRetry: View.OnClickListener? = null

    companion object {
        @JvmStatic fun onRetryClicked(state: LoadingErrorState, view: View) { state.onRetry?.onClick(view) }
    }
}
