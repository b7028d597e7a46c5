package com.ixsafen.android.sdk.capture.ui.camera

/** One preview frame of the camera, as the flow hands it to the current screen. */
internal open class CameraFrame(
    val bitmap: android.graphics.Bitmap,
)
