/*
 * Turns the three ways a capture request can end into one future. Completion sets the future to
 * null. A failure or a cancellation fails it, each with its own exception type, so a caller can
 * tell a closed camera apart from a failed request.
 */
package app.dispatch

import androidx.camera.core.CameraControl
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Settles the precapture's [completer] with the outcome of its single request. */
class PrecaptureCaptureCallback(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
) : CameraCaptureCallback() {

    /**
     * The capture result is dropped, and the future's value is always null.
     */
    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
        completer.set(null)
    }

    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) {
        completer.setException(IllegalStateException("Capture request failed with reason " + failure.reason))
    }

    override fun onCaptureCancelled(captureConfigId: Int) {
        completer.setException(CameraControl.OperationCanceledException("Capture request is cancelled because camera is closed"))
    }
}
