package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The reader that hands captured images to processing. A close that waits for the processing in
 * flight keeps its [closeCompleter] under [lock] until that processing is done.
 */
class ImageProcessingReader {

    @JvmField
    val lock = Any()

    @JvmField
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    /** Hears that processing the image of [request] failed. */
    interface ErrorListener {
        val request: ImageCaptureUseCase.CaptureRequest
    }
}
