package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.media.Image
import io.reactivex.rxjava3.core.Observable

/**
 * Takes camera frames and emits one FaceDetectorResult per processed frame. The image reader hands
 * a frame on only while isReady() is true.
 */
internal interface FaceDetector {
    val resultObservable: Observable<FaceDetectorResult>

    fun isReady(): Boolean

    fun process(image: Image)

    fun close()
}
