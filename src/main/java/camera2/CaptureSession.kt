package camera2

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A camera capture session as far as its release goes: the completer of the release future,
 * attached at most once, under [sessionLock].
 */
class CaptureSession {
    @JvmField
    val sessionLock = Any()

    @JvmField
    var releaseCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
