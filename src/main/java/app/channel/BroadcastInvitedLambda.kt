/*
 * Calls onInvitationsSent on each adapter it is given, passing the held channel cast to
 * GroupChannel and the invitee list.
 */
package app.channel

import app.channel.broadcast.GroupChannelEventAdapter
import app.channel.member.Member
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.GroupChannel

internal class BroadcastInvitedLambda(
    private val channel: BaseChannel,
    inviter: User?,
    invitees: ArrayList<Member>
) : Function1<GroupChannelEventAdapter, Unit> {
    /**
     * The ArrayList is held through a read-only List type, and this same list object goes to every
     * adapter call.
     */
    private val invitees: List<Member> = invitees

    override operator fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        broadcastGroupChannel.onInvitationsSent(channel as GroupChannel, invitees)
    }
}
