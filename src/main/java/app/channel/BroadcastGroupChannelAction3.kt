package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel
import app.channel2.GroupChannel

class BroadcastGroupChannelAction3(val groupChannel: BaseChannel) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(adapter: GroupChannelEventAdapter) {
        // Passes groupChannel as a one-element list to the adapter's channels-changed callback.
        adapter.onGroupChannelsChanged(listOf(groupChannel as GroupChannel))
    }
}
