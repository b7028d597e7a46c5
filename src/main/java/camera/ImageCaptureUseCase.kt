package camera

import android.net.Uri
import java.util.concurrent.Executor

/** The still-image capture: each [CaptureRequest] hears the outcome of its capture on its executor. */
class ImageCaptureUseCase {

    /** Told that a capture failed: [code] says how, [message] and [cause] why. */
    fun interface ErrorCallback {
        fun onError(code: Int, message: String?, cause: Throwable?)
    }

    class CaptureRequest(private val executor: Executor, private val callback: ErrorCallback) {
        fun notifyError(code: Int, message: String?, cause: Throwable?) {
            executor.execute { callback.onError(code, message, cause) }
        }
    }

    /** A saved capture: where it was saved, when the output had a uri. */
    class SaveResult(val savedUri: Uri?)
}
