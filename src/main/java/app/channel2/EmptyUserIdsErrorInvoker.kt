/*
 * Reports an empty user id list by logging an InvalidArgumentException as a warning and completing
 * the notifier with it.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.log.Logger2
import error.InvalidArgumentException

object EmptyUserIdsErrorInvoker : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        val errorEx = InvalidArgumentException("userIds is empty.")
        Logger2.warn(errorEx.message.toString())
        handler.onComplete(errorEx)
    }
}
