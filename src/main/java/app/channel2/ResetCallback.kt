/*
 * Stateless action that reports success to a CompletionNotifier by passing a null error.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

internal object ResetCallback : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        handler.onComplete(null)
    }

}
