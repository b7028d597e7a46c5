package app.dispatch

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * A still capture's request callback: the capture's future completes once the camera has taken it,
 * fails when the camera reports a failure, and is cancelled with the request.
 */
class DocumentRetryController(private val completer: CallbackToFutureAdapter.Completer<Any?>) : CameraCaptureCallback() {

    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
        completer.set(null)
    }

    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) {
        completer.setException(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "Capture request failed with reason " + failure.reason, null))
    }

    override fun onCaptureCancelled(captureConfigId: Int) {
        completer.setException(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "Capture request is cancelled because camera is closed", null))
    }
}
