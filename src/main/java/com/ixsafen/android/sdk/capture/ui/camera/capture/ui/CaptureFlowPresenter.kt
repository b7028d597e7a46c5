package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

/** The capture flow screen's presenter, as far as the app's dispatchers reach it: the flow's timer ticks. */
class CaptureFlowPresenter {
    /** The last tick of the flow's timer. */
    var elapsedTicks: Long = 0L
        private set

    companion object {
        @JvmStatic
        fun onTimerTick(presenter: CaptureFlowPresenter, tick: Long) {
            presenter.elapsedTicks = tick
        }

        /** The error dialog was closed: the flow starts again, so its timer counts from 0. */
        @JvmStatic
        fun onErrorDialogClosed(presenter: CaptureFlowPresenter) {
            presenter.elapsedTicks = 0L
        }
    }
}
