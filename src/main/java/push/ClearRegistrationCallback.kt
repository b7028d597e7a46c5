/*
 * Reports completion to the given notifier with a null error, meaning no failure.
 */
package push

import app.channel.broadcast.CompletionNotifier

internal object ClearRegistrationCallback : (CompletionNotifier) -> Unit {
    override fun invoke(notifier: CompletionNotifier) {
        notifier.onComplete(null)
    }

}
