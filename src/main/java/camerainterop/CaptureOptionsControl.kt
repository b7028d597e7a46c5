package camerainterop

import android.hardware.camera2.CaptureRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/**
 * The capture-request options that the app adds to the camera's requests. Changes run on
 * [executor]; [provide] clears them and completes the caller's future (clearCaptureRequestOptions).
 */
class CaptureOptionsControl(val executor: Executor) {
    private val options = HashMap<CaptureRequest.Key<*>, Any?>()

    fun provide(completer: CallbackToFutureAdapter.Completer<Any?>) {
        synchronized(options) { options.clear() }
        completer.set(null)
    }
}
