/*
 * Turns a failed push acknowledgement into a completion callback. When invoked with a notifier, it
 * reports an exception with code 0 that carries the tracking id in its message and the original
 * cause.
 */
package push

import app.channel.broadcast.CompletionNotifier
import error.SendbirdException

internal class AckFailureCallback(
    private val pushTrackingId: String,
    private val cause: Exception
) :
    (CompletionNotifier) -> Unit {
    override fun invoke(notifier: CompletionNotifier) {
        notifier.onComplete(
            SendbirdException(
                0,
                "Failed to mark push notification as acknowledged. pushTrackingId: " + "$pushTrackingId",
                cause
            )
        )
    }

}
