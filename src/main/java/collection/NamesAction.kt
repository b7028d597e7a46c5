/*
 * When invoked with a callback, it reports completion by passing a null error.
 */
package collection

import app.channel.broadcast.ErrorCallback

internal class NamesAction(val ids: List<String>) : (ErrorCallback) -> Unit {
    override fun invoke(callback: ErrorCallback) {
        callback.onError(null)
    }
}
