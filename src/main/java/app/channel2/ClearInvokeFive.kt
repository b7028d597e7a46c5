/*
 * Calls onComplete on the given notifier with a null exception.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

object ClearInvokeFive : (CompletionNotifier) -> Unit {
    override fun invoke(p1: CompletionNotifier) {
        p1.onComplete(null)
    }
}
