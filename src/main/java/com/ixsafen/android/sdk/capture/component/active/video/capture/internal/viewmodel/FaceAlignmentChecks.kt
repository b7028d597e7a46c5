package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import kotlin.math.abs

/**
 * Compares the face with the oval it must fill. While recording, the centre and angle checks
 * allow more movement, so that a small motion does not stop the recording.
 */
internal class FaceAlignmentChecks {

    fun isFaceCenterAligned(
        ovalRect: IxsafenRectF,
        faceRect: IxsafenRectF,
        faceAngle: Float,
        isRecording: Boolean,
    ): Boolean {
        val tolerance = if (isRecording) RECORDING_CENTER_TOLERANCE else CENTER_TOLERANCE
        val maxAngle = if (isRecording) RECORDING_MAX_ANGLE else MAX_ANGLE
        return abs(faceRect.centerX() - ovalRect.centerX()) <= ovalRect.width() * tolerance &&
            abs(faceRect.centerY() - ovalRect.centerY()) <= ovalRect.height() * tolerance &&
            abs(faceAngle) <= maxAngle
    }

    fun isFaceTooSmall(ovalRect: IxsafenRectF, faceRect: IxsafenRectF): Boolean =
        faceRect.width() < ovalRect.width() * MIN_WIDTH_RATIO

    fun isFaceTooBig(ovalRect: IxsafenRectF, faceRect: IxsafenRectF): Boolean =
        faceRect.width() > ovalRect.width() * MAX_WIDTH_RATIO

    private companion object {
        const val CENTER_TOLERANCE = 0.15f
        const val RECORDING_CENTER_TOLERANCE = 0.25f
        const val MAX_ANGLE = 15f
        const val RECORDING_MAX_ANGLE = 25f
        const val MIN_WIDTH_RATIO = 0.6f
        const val MAX_WIDTH_RATIO = 1.1f
    }
}
