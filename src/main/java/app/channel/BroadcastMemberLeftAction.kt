/*
 * Given an event adapter, tells it that the stored broadcaster member left the stored channel,
 * casting that channel to GroupChannel first.
 */
package app.channel

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel.member.Member
import app.channel.broadcast.GroupChannelEventAdapter

internal class BroadcastMemberLeftAction(
    private val groupChannel: BaseChannel,
    private val broadcaster: Member
) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(broadCastGroupChannel: GroupChannelEventAdapter) {
        broadCastGroupChannel.onMemberLeft(groupChannel as GroupChannel, broadcaster)
    }
}
