package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Turns YUV images into JPEG. A close that waits for the conversion in flight keeps its
 * [closeCompleter] under [lock] until that conversion is done.
 */
class JpegProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
