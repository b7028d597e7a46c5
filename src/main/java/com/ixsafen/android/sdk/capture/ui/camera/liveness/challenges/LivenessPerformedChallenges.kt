package com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges

import java.io.Serializable

/** The challenges that the user performed in a liveness video, in order (e.g. a head turn, digits read out). */
data class LivenessPerformedChallenges(
    val challenges: List<String>,
) : Serializable
