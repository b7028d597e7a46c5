package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

internal class ChannelUpdateBroadcaster(private val channel: BaseChannel) : (Any?) -> Unit {
  /**
   * The listener must be a ChannelEventAdapter, and it is told the channel changed.
   */
  override fun invoke(obj: Any?) {
    (obj as ChannelEventAdapter).onChannelChanged(channel)
  }
}
