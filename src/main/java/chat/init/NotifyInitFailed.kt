/*
 * Passes an already-built exception unchanged to an InitListener's onInitFailed.
 */
package chat.init

import app.channel.broadcast.InitListener
import error.SendbirdException

internal class NotifyInitFailed(private val e: SendbirdException) : (InitListener) -> Unit {
    override fun invoke(delegate: InitListener) {
        delegate.onInitFailed(e)
    }
}
