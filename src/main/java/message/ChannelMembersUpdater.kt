package message

import app.channel.member.User
import kotlin.jvm.functions.Function1
import app.channel2.GroupChannel

/**
 * Updates each user in [members] with the channel's member of the same userId, if there is one.
 */
internal class ChannelMembersUpdater(private val members: List<User>) : Function1<GroupChannel, Any> {
    override fun invoke(receiver: GroupChannel): Any {
        members.forEach { member ->
            val channelMember = receiver.getMember(member.userId) ?: return@forEach
            member.update(channelMember)
        }
        // The same list is returned, with its users updated in place.
        return members
    }
}
