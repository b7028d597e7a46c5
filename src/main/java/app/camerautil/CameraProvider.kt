package app.camerautil

import app.callbacks.CameraRuntime

/** The process-wide camera provider; [cameraRuntime] is the camera runtime it serves. */
class CameraProvider {
    @JvmField
    var cameraRuntime: CameraRuntime? = null

    companion object {
        /** The one instance. */
        @JvmField
        val instance = CameraProvider()
    }
}
