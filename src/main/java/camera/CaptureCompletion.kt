package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A capture's completion: [completer] ends the capture's future when the capture is done. */
class CaptureCompletion {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
