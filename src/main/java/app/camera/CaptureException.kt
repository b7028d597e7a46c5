package app.camera

/** A capture or its processing failed: the camera's error code, a message and the cause. */
typealias CaptureException = androidx.camera.core.ImageCaptureException
