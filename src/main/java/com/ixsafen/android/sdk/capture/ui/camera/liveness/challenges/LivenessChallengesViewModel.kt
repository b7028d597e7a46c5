package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges

import androidx.lifecycle.ViewModel

/**
 * The view model of the liveness challenges that the capture screen's presenter works through:
 * the id the service gave them and the challenges, in the order they are performed.
 */
class LivenessChallengesViewModel : ViewModel() {
    var challengesId: String? = null
        internal set

    var challenges: List<String> = emptyList()
        internal set
}
