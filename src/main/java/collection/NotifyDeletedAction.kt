/*
 * Calls onStarted on the StateListener it is dispatched to. notifyCacheApplyResults dispatches it
 * when channels are deleted.
 */
package collection

import app.channel.broadcast.StateListener

internal class NotifyDeletedAction(source: GroupChannelContext, private val urls: List<String>) : (StateListener) -> Unit {
    override fun invoke(handler: StateListener) {
        handler.onStarted()
    }
}
