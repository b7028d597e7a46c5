package collection

import error.SendbirdException
import handler.BroadCastHandler

/**
 * Builds a new SendbirdException from the stored exception each time a handler is invoked.
 */
internal class ErrorCallback(private val exception: Exception) : (BroadCastHandler.ErrorCallback) -> Unit {

    override fun invoke(t: BroadCastHandler.ErrorCallback) {
        t.onError(SendbirdException(exception))
    }
}
