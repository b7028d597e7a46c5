package app.channel.broadcast

import app.channel2.FeedChannel
import error.SendbirdException

/**
 * Defines the interface for receiving result of a [FeedChannel].
 *
 * @param channel Instance of a [FeedChannel].
 * @param e      An exception object.
 */
interface OpenChannelEntryHandler {
    /**
     * Delivers a nullable FeedChannel together with a nullable exception in one call.
     */
    fun onResult(channel: FeedChannel?, e: SendbirdException?)
}
