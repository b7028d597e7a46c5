package com.ixsafen.android.sdk.capture.ui.camera.liveness

/** The liveness confirmation screen's presenter: keeps the video's (width, height) it was given. */
class LivenessConfirmationPresenter {
    var videoSize: Pair<Any?, Any?>? = null
        private set

    companion object {
        @JvmStatic
        fun i(presenter: LivenessConfirmationPresenter?, sizes: Pair<Any?, Any?>?) {
            if (presenter == null || sizes == null) return
            presenter.videoSize = sizes
        }
    }
}
