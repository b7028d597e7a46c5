package app.callbacks

import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Completes a picture's future with the reader's latest image (an image that the future no longer
 * takes is closed); a reader that fails the future with its error.
 */
class ImageAvailableListener(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val kind: Int,
) : ImageReaderProxy.OnImageAvailableListener {
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        try {
            val image = imageReader.acquireLatestImage() ?: return
            if (!completer.set(image)) {
                image.close()
            }
        } catch (e: IllegalStateException) {
            completer.setException(e)
        }
    }
}
