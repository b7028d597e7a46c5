package app.channel

import app.channel.member.Member
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.GroupChannel

/**
 * Update the member's `isMuted` state and record the channel as changed.
 * Returns null when the user is not a member of the group channel.
 */
internal class ChannelHiddenStateBroadcast(private val user: User, private val flag: Boolean, private val channels: LinkedHashSet<BaseChannel>, private val channel: BaseChannel) : Function1<GroupChannel, Boolean?> {

    override fun invoke(p1: GroupChannel): Boolean? {
        val operator2: Member? = p1.getMember(user.userId)
        if (operator2 == null) return null
        operator2.update(user)
        operator2.isMuted = flag
        return channels.add(channel)
    }
}
