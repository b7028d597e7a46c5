package message

import app.channel.member.User as ChannelUser
import kotlin.jvm.functions.Function1
import app.channel2.GroupChannel

/**
 * Updates [member] with the channel's member of the same userId, if there is one.
 */
internal class SingleMemberUpdater(private val member: ChannelUser) : Function1<GroupChannel, Boolean?> {
    override fun invoke(receiver: GroupChannel): Boolean? {
        // Null means the user is not a channel member and nothing was updated.
        val channelMember = receiver.getMember(member.userId) ?: return null

        // Update
        return member.update(channelMember)
    }
}
