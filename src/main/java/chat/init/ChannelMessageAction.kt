/*
 * Calls onResult on the handler with the held channel and message and a null error.
 */
package chat.init

import app.channel.broadcast.ChannelUrlResultHandler
import app.channel2.JsonPayloadWrapper

internal class ChannelMessageAction(
    private val channel: JsonPayloadWrapper,
    flag: Boolean,
    private val message: String?
) : (ChannelUrlResultHandler) -> Unit {
    override fun invoke(it: ChannelUrlResultHandler) = it.onResult(channel, message, null)
}
