/*
 * Reports an empty userIds argument: logs the exception's message as a warning, then completes the
 * callback with that same exception.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.log.Logger2
import error.InvalidArgumentException

internal val EmptyUserIdsErrorCallback: (CompletionNotifier) -> Unit = { callback: CompletionNotifier ->
    InvalidArgumentException("userIds is empty.").apply {
        Logger2.warn(message)
        callback.onComplete(this)
    }
}
