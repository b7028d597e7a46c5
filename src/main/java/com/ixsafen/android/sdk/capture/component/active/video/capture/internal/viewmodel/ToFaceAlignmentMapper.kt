/*
 * Classifies how a detected face sits inside the guide oval, leaving every geometric test to the
 * checks object. The center test runs first, and size is judged only once the center is aligned.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

internal class ToFaceAlignmentMapper(private val faceAlignmentChecks: FaceAlignmentChecks) {

    fun map(
        ovalRect: IxsafenRectF,
        faceRect: IxsafenRectF,
        faceAngle: Float,
        isRecording: Boolean,
    ): FaceAlignment =
        when {
            faceAlignmentChecks.isFaceCenterAligned(ovalRect, faceRect, faceAngle, isRecording) ->
                when {
                    // Too small is tested before too big, so if both checks report true the result
                    // is FaceIsTooSmall.
                    faceAlignmentChecks.isFaceTooSmall(ovalRect, faceRect) -> FaceAlignment.FaceCenterIsAligned.FaceIsTooSmall
                    faceAlignmentChecks.isFaceTooBig(ovalRect, faceRect) -> FaceAlignment.FaceCenterIsAligned.FaceIsTooBig
                    else -> FaceAlignment.FaceCenterIsAligned.FaceIsAligned
                }

            else -> FaceAlignment.FaceCenterIsNotAligned
        }
}
