package app.callbacks

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The take-picture pipeline's end: success waits for the image listener to deliver the picture;
 * a failure (a refused request, a camera error) fails the picture's future.
 */
class CaptureResultCallback(
    private val session: CameraSessionConfig,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
) : FutureCallback<Void> {
    override fun onSuccess(result: Void?) {}

    override fun onFailure(t: Throwable) {
        completer.setException(t)
    }
}
