/*
 * Forwards a failed response's exception to the notifier; the response must be a Failure, since
 * any other ApiResult makes the cast throw.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult as Response

class ErrorCallbackInvoker(private val result: Response<JsonObject>) :
    (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        val failure = result as Response.Failure
        handler.onComplete(failure.exception)
    }
}
