/*
 * Stateless callback that completes the given notifier with a null error.
 */
package push

import app.channel.broadcast.CompletionNotifier

internal object ClearTokenCallback : (CompletionNotifier) -> Unit {
    override fun invoke(notifier: CompletionNotifier) {
        notifier.onComplete(null)
    }
}
