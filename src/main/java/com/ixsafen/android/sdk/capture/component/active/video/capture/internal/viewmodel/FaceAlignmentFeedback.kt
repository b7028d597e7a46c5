package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

/** The hint the video capture screen shows until the face fits the oval. */
internal sealed class FaceAlignmentFeedback {

    sealed class ShowFeedback : FaceAlignmentFeedback() {
        object FaceNotDetected : ShowFeedback()
        object FaceNotCentered : ShowFeedback()
        object MoveCloser : ShowFeedback()
        object MoveBack : ShowFeedback()
    }

    object HideFeedback : FaceAlignmentFeedback()
}
