package com.ixsafen.android.sdk.capture.ui.camera.liveness

import com.ixsafen.api.client.data.LiveVideoUpload

/** The liveness confirmation screen's presenter: keeps the video's (width, height) it was given. */
class LivenessConfirmationPresenter {
    var videoSize: Pair<Any?, Any?>? = null
        private set

    /** The uploaded video, once the service has it. */
    var uploadedVideo: LiveVideoUpload? = null
        private set

    /** Why the video's upload failed, null while it did not. */
    var uploadFailure: Throwable? = null
        private set

    /** The ticks of the confirmation's timer so far. */
    var elapsedTicks: Long = 0
        private set

    companion object {
        /** The confirmation's timer ticked (app.workflow.CallbackDispatcher2's id 7): the tick is kept and handed on. */
        @JvmStatic
        fun onTimerTick(presenter: LivenessConfirmationPresenter, tick: Long): Long {
            presenter.elapsedTicks = tick
            return tick
        }

        @JvmStatic
        fun onUploadFailed(presenter: LivenessConfirmationPresenter, error: Throwable) {
            presenter.uploadFailure = error
        }

        @JvmStatic
        fun onVideoUploaded(presenter: LivenessConfirmationPresenter?, upload: LiveVideoUpload?) {
            if (presenter == null || upload == null) return
            presenter.uploadedVideo = upload
        }

        @JvmStatic
        fun onVideoSize(presenter: LivenessConfirmationPresenter?, sizes: Pair<Any?, Any?>?) {
            if (presenter == null || sizes == null) return
            presenter.videoSize = sizes
        }
    }
}
