package app.workflow

import app.channel.ChannelEventHandler
import app.channel.broadcast.GroupChannelResultHandler
import app.channel2.ChannelType

/**
 * Gets one channel for [handler] (ChannelTask kind 4 runs it): the clean cached copy, else the
 * API's answer, else a dirty cached copy. A get that fails is logged and handed to [handler] as its error.
 */
class GetChannelRunnable(
    @JvmField val context: ChannelEventHandler,
    @JvmField val params: Params,
    @JvmField val handler: GroupChannelResultHandler
) {
    /** Which channel to get. */
    class Params(private val type: ChannelType, private val url: String) {
        fun channelType(): ChannelType = type

        fun channelUrl(): String = url
    }
}
