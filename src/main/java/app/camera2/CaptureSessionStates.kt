package app.camera2

import android.hardware.camera2.CameraCaptureSession

/** The states of a camera capture session and the callback that hears them. */
object CaptureSessionStates {
    abstract class CameraSessionCallback : CameraCaptureSession.StateCallback()
}
