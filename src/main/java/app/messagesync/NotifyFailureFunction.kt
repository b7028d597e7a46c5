/*
 * Deferred failure report: invoking it passes the pending message and the exception to the
 * handler's onResult, and does nothing when the handler is null.
 */
package app.messagesync

import app.channel.broadcast.ThreadResultHandler
import error.SendbirdException
import kotlin.jvm.functions.Function0
import message.PendingMessage

class NotifyFailureFunction(val handler: ThreadResultHandler?,
                            val message:PendingMessage,
                            val exception:SendbirdException):
    Function0<Unit> {

    override fun invoke() {
        handler?.run {
            onResult(message, exception);
        }
    }
}
