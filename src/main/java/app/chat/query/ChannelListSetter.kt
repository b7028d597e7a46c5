/*
 * Wraps a fixed channel list as a callback action that reports the list to a result handler with
 * no error.
 */
package app.chat.query

import app.channel.broadcast.OpenChannelListResultHandler
import app.channel2.OpenChannel

internal class ChannelListSetter(val items: List<OpenChannel>) : (OpenChannelListResultHandler) -> Unit {
    override fun invoke(handler: OpenChannelListResultHandler) {
        handler.onResult(items, null)
    }

}
