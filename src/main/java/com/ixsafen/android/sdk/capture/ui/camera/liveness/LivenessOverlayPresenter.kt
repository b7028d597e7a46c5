package com.ixsafen.android.sdk.capture.ui.camera.liveness

/** The liveness capture overlay's presenter, as far as the app's dispatchers reach it: the error its stream ended with. */
class LivenessOverlayPresenter {
    /** Why the overlay's stream failed, null while it did not. */
    var overlayError: Throwable? = null
        private set

    companion object {
        /** The overlay's stream failed with [error] (TaggedDispatcher2's tag 20). */
        @JvmStatic
        fun onOverlayError(presenter: LivenessOverlayPresenter, error: Throwable) {
            presenter.overlayError = error
        }
    }
}
