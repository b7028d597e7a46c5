/*
 * A callback that, given a broadcast error callback, reports the stored exception to it wrapped in
 * a SendbirdException.
 */
package collection

import error.SendbirdException
import app.channel.broadcast.ErrorCallback as BroadCastErrorCallback

internal class ErrorCallback(private val exception: Exception) : (BroadCastErrorCallback) -> Unit {

    override fun invoke(t: BroadCastErrorCallback) {
        t.onError(SendbirdException(exception))
    }
}
