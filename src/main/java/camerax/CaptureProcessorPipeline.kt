package camerax

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A capture processing pipeline as far as its closing goes: the close completer, kept under [lock]. */
class CaptureProcessorPipeline {
    @JvmField
    val lock = Any()

    @JvmField
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
