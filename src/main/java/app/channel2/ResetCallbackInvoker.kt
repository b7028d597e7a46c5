/*
 * Completes the given notifier with a null error, signalling that the reset succeeded.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

object ResetCallbackInvoker : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        handler.onComplete(null)
    }
}
