package app.camerautil

import app.callbacks.CameraRuntime

/** The process-wide camera provider; [e] is the camera runtime it serves. */
class CameraProvider {
    @JvmField
    var e: CameraRuntime? = null

    companion object {
        /** The one instance. */
        @JvmField
        val f = CameraProvider()
    }
}
