package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera

/** The camera of the active video capture: preview, and recording of the video. */
internal interface IxsafenCameraController {

    fun startRecording()

    fun stopRecording()

    /** Drops what was recorded and returns to the plain preview. */
    fun reset()

    fun onStop()

    fun onDestroy()
}
