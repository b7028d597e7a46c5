/*
 * When invoked, passes the stored reaction event and exception to the given
 * ReactionResultHandler's onResult, in that order.
 */
package app.channel2

import app.channel.broadcast.ReactionResultHandler
import error.SendbirdException
import message.ReactionEvent

internal class ChannelRequestDispatcher(
    private val request: ReactionEvent,
    private val params: SendbirdException
) : (ReactionResultHandler) -> Unit {
    override fun invoke(p1: ReactionResultHandler) {
        p1.onResult(request, params)
    }
}
