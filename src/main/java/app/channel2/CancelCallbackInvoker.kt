/*
 * Completes the given notifier with a null error, signalling that cancellation succeeded.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

object CancelCallbackInvoker: (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        handler.onComplete(null)
    }
}
