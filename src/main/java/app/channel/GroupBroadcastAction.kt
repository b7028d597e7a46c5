/*
 * Callable that, when applied to a group channel event receiver, reports the stored member as
 * invited to the stored channel, which must be a GroupChannel.
 */
package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel.member.Member
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.GroupChannel

class GroupBroadcastAction(
        val channel: BaseChannel,
        // Accepted but not kept.
        source: User?,
        val options: Member
) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(receiver: GroupChannelEventAdapter) {
        receiver.onMemberInvited(channel as GroupChannel, options)
    }
}
