package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading

/** The liveness challenges loading presenter; its [View] shows the screen state it is given. */
class LivenessChallengesLoadingPresenter {
    interface View {
        fun setScreenState(state: LivenessChallengesLoadingView.ScreenState?)
    }

    var view: View? = null

    companion object {
        /** Loading the challenges failed: the view shows the error state. */
        @JvmStatic
        fun onLoadingFailed(presenter: LivenessChallengesLoadingPresenter, e: Throwable) {
            presenter.view?.setScreenState(LivenessChallengesLoadingView.ScreenState.ERROR)
        }
    }
}
