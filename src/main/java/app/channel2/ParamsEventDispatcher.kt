/*
 * When invoked, hands the stored open channel and exception to the given
 * OpenChannelResultHandler's onResult, in that order.
 */
package app.channel2

import app.channel.broadcast.OpenChannelResultHandler
import error.SendbirdException

internal class ParamsEventDispatcher(
    private val request: OpenChannel,
    private val params: SendbirdException
) : (OpenChannelResultHandler) -> Unit {
    override fun invoke(p1: OpenChannelResultHandler) {
        p1.onResult(request, params)
    }
}
