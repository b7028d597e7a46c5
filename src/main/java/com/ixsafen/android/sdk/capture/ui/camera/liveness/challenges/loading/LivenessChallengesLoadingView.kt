package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading

/** The liveness challenges loading screen. */
class LivenessChallengesLoadingView {
    enum class ScreenState { LOADING, LOADED, ERROR }
}
