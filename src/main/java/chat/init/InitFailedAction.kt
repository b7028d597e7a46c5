/*
 * Builds an InvalidArgumentException about the app ID, logs its message as a warning and passes it
 * to onInitFailed of the listener held from construction.
 */
package chat.init

import app.channel.broadcast.InitListener
import app.log.Logger2
import error.InvalidArgumentException

private class InitFailedAction(private val listener: InitListener) : (InitListener) -> Unit {
    override fun invoke(it: InitListener) = InvalidArgumentException("App ID should contain a valid value.").let { e ->
        Logger2.warn(e.message.orEmpty())
        listener.onInitFailed(e)
    }
}
