/*
 * Wraps a channel and feed timestamp as a function that calls onChannelTimestamp on the
 * ForwardingChannelHandler it is given.
 */
package app.channel

import app.channel2.BaseChannel

internal class FeedEventBroadcast(
    private val channel: BaseChannel,
    private val feedTimestamp: Long
) :
  ((ForwardingChannelHandler) -> Unit) {
  override fun invoke(p1: ForwardingChannelHandler): Unit =
    with(p1) { (onChannelTimestamp(channel, feedTimestamp)) }
}
