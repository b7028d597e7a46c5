/*
 * Wraps a handler so a channel-or-error pair is handed to its onResult through
 * ResponseDispatcher.post rather than called directly.
 */
package app.channel2

import app.channel.broadcast.GroupChannelResultHandler
import error.SendbirdException
import util.executor.ResponseDispatcher

class ChannelStateDispatcher(val target: GroupChannelResultHandler) : (GroupChannel?, SendbirdException?) -> Unit {
    override fun invoke(p1: GroupChannel?, p2: SendbirdException?) {
        ResponseDispatcher.post(fun(handler: GroupChannelResultHandler) { handler.onResult(p1, p2) }, target)
    }
}
