package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.view.Surface

/** The camera surface whose frames go to the face detector. */
internal interface FaceDetectorImageReader {
    val surface: Surface

    fun close()
}
