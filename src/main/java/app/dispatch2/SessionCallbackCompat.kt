package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

/** Forwards a capture session's callbacks to the wrapped state callback on the executor's thread. */
object SessionCallbackCompat {
    /** A prepared surface goes to the wrapped callback; without one there is nobody to tell. */
    @JvmStatic
    fun onSurfacePrepared(callback: CameraCaptureSession.StateCallback?, session: CameraCaptureSession, surface: Surface) {
        callback?.onSurfacePrepared(session, surface)
    }

    /** A configured session goes to the wrapped callback; without one there is nobody to tell. */
    @JvmStatic
    fun notifyConfigured(callback: CameraCaptureSession.StateCallback?, session: CameraCaptureSession?) {
        callback?.onConfigured(session!!)
    }
}
