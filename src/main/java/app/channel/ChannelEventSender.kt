package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel2.BaseChannel

internal class ChannelEventSender(private val channel: BaseChannel) : (Any?) -> Unit {
  /**
   * The listener must be a ChannelEventAdapter, and it is told the channel was hidden.
   */
  override fun invoke(obj: Any?) {
    (obj as ChannelEventAdapter).onChannelHidden(channel)
  }
}
