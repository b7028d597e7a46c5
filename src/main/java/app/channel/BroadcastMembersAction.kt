/*
 * Replays a join notification to an adapter by calling onMemberJoined once per member, in list
 * order, for the given channel.
 */
package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel.member.Member
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import kotlin.Unit

internal class BroadcastMembersAction(
    private val channel: BaseChannel,
    private val members: List<Member>
) : (GroupChannelEventAdapter) -> Unit {

    override fun invoke(adapter: GroupChannelEventAdapter) {
        for (member in members) {
            // The cast throws if the channel is not a GroupChannel.
            adapter.onMemberJoined(channel as GroupChannel, member)
        }
    }

}
