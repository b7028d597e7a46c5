package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel2.BaseChannel

class BroadcastGroupChannelAction3(val groupChannel: BaseChannel) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(adapter: GroupChannelEventAdapter) {
        // Passes groupChannel through r_2.f0 to the adapter's channels-changed callback.
        adapter.onGroupChannelsChanged(androidx.activity.r_2.f0(groupChannel))
    }
}
