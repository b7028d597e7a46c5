package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util

import android.util.Size

/** The sizes of the camera's output surfaces. */
internal interface SurfaceSizeProvider {
    fun getFaceDetectorImageReaderSize(): Size
}
