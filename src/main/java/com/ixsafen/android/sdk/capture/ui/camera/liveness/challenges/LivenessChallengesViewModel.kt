package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges

import androidx.lifecycle.ViewModel

/** The view model of the liveness challenges that the capture screen's presenter works through. */
class LivenessChallengesViewModel : ViewModel()
