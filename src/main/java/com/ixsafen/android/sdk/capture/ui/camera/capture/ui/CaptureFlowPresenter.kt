package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

/** The capture flow screen's presenter, as far as the app's dispatchers reach it: the flow's timer ticks. */
class CaptureFlowPresenter {
    /** The last tick of the flow's timer. */
    var elapsedTicks: Long = 0L
        private set

    companion object {
        @JvmStatic
        fun d(presenter: CaptureFlowPresenter, tick: Long) {
            presenter.elapsedTicks = tick
        }
    }
}
