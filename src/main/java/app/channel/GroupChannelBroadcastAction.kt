package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

internal class GroupChannelBroadcastAction(private val channel: BaseChannel) : (Any?) -> Unit {
  override fun invoke(obj: Any?) {
    val adapter = obj as GroupChannelEventAdapter
    val baseChannel: BaseChannel = channel
    // Hidden is reported before changed. channel must be a GroupChannel or the cast throws.
    adapter.onGroupChannelHidden(channel as GroupChannel)
    adapter.onChannelChanged(baseChannel)
  }
}
