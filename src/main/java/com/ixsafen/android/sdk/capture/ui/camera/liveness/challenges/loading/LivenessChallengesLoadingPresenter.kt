package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading

/** The liveness challenges loading presenter; its [View] shows the screen state it is given. */
class LivenessChallengesLoadingPresenter {
    interface View {
        fun setScreenState(state: LivenessChallengesLoadingView.ScreenState?)
    }
}
