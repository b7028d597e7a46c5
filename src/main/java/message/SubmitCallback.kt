/*
 * Delivers a stored exception, with no result, to a list result handler.
 */
package message

import app.channel.broadcast.ListResultHandler
import error.SendbirdException

private class SubmitCallback(private val payload: SendbirdException) : (ListResultHandler) -> Unit {

    override fun invoke(it: ListResultHandler) {
        it.onResult(null, payload)
    }
}
