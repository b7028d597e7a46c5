package app.channel2

import app.channel.member.Member
import app.channel.member.MemberState

internal class ChannelMemberJoin(private val channel: GroupChannel, private val member: Member, private val timestamp: Long) : (MutableMap<String, Member>) -> Unit {
    override fun invoke(members: MutableMap<String, Member>) {
        // if member data exists in channel, get previous state info
        with(channel.findMember(member.userId)) {
            // The state is copied before the put so the stored member keeps it.
            if (this?.memberState == MemberState.JOINED) {
                member.memberState = MemberState.JOINED
            }
        }
        members.apply {
            // Keyed by userId, so a rejoin replaces the entry and the count does not grow.
            put(member.userId, member)
        }.also { channel.memberCount = it.size }
        channel.run {
            // A member who joins has read and received the channel up to the join.
            updateReadState(timestamp, member.userId)
            updateDeliveryStatus(member.userId, timestamp)
        }
    }

}
