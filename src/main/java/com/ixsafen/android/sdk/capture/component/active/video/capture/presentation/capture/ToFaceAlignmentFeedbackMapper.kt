/*
 * Maps each face-alignment state to the feedback to show: an off-centre face and a face too big or
 * too small each get a hint, and an aligned face hides feedback. The when expression must be
 * exhaustive, so any new alignment case must be mapped here before the code compiles.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback

internal class ToFaceAlignmentFeedbackMapper {

    fun map(faceAlignment: FaceAlignment): FaceAlignmentFeedback = when (faceAlignment) {
        FaceAlignment.FaceCenterIsNotAligned -> FaceAlignmentFeedback.ShowFeedback.FaceNotCentered
        FaceAlignment.FaceCenterIsAligned.FaceIsTooBig -> FaceAlignmentFeedback.ShowFeedback.MoveBack
        FaceAlignment.FaceCenterIsAligned.FaceIsTooSmall -> FaceAlignmentFeedback.ShowFeedback.MoveCloser
        FaceAlignment.FaceCenterIsAligned.FaceIsAligned -> FaceAlignmentFeedback.HideFeedback
    }
}
