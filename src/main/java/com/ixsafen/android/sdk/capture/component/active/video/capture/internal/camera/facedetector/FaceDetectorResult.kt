/*
 * Lists the outcomes of one detection: a face with its frame rectangle, its mirrored box and its
 * roll angle, no face, or an error message carried as a value.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

internal sealed class FaceDetectorResult {
    data class FaceDetected(val inputRect: IxsafenRectF, val faceRect: IxsafenRectF, val faceAngle: Float) : FaceDetectorResult()
    object FaceNotDetected : FaceDetectorResult()
    data class Error(val message: String) : FaceDetectorResult()
}
