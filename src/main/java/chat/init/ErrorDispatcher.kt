/*
 * Wraps one SendbirdException and, when invoked with a CompletionNotifier, reports it through
 * onComplete.
 */
package chat.init

import app.channel.broadcast.CompletionNotifier
import error.SendbirdException

internal class ErrorDispatcher(private val error: SendbirdException) : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier): Unit =
        handler.onComplete(error)
}
