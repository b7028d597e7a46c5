package com.ixsafen.android.sdk.capture.ui.camera.liveness

import java.io.File

/** The liveness intro screen's presenter, as far as the app's dispatchers reach it: the intro video it got. */
class LivenessIntroPresenter {
    /** The intro video's file, once it was fetched. */
    var introVideo: File? = null
        private set

    companion object {
        @JvmStatic
        fun onIntroVideoLoaded(presenter: LivenessIntroPresenter, video: File) {
            presenter.introVideo = video
        }
    }
}
