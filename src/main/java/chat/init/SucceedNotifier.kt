/*
 * Calls onInitSucceed on the listener held from construction, not the argument.
 */
package chat.init

import app.channel.broadcast.InitListener

private class SucceedNotifier(private val listener: InitListener) : (InitListener) -> Unit {
    override fun invoke(it: InitListener) = listener.onInitSucceed()
}
