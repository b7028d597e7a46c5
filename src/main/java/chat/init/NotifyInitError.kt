/*
 * Reports init failure to an InitListener by wrapping the stored IllegalStateException in an
 * exception with code 800100.
 */
package chat.init

import app.channel.broadcast.InitListener
import error.SendbirdException

internal class NotifyInitError(private val e: IllegalStateException) : (InitListener) -> Unit {
    override fun invoke(delegate: InitListener) {
        delegate.onInitFailed(
            SendbirdException(
                800100,
                e
            )
        )
    }
}
