package app.channel

import app.channel.member.Member
import app.channel.member.MemberState
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import kotlin.jvm.internal.Lambda

internal class ChannelReadHandler(val owner: EventPayload, val params: Member, val manager: ChannelEventHandler, val channel: BaseChannel) : Lambda<Any>(1),
    Function1<GroupChannel, Any> {
    override fun invoke(groupChannel: GroupChannel): Any {
        // Ephemeral channels take the member count of the event JSON at the event's timestamp.
        // Other channels drop the member who declined.
        if (groupChannel.isEphemeral) {
            owner.data()?.let {
                groupChannel.updateMemberCount(it, owner.ts)
            }
        } else {
            groupChannel.removeMember(params)
        }
        // When the member is the current user, the membership and invitation are reset and the
        // channel leaves the cache. Any other member only updates the channel.
        return if (manager.context.currentUser?.userId == params.userId) {
            groupChannel.myMemberState = MemberState.NONE
            groupChannel.invitedAt = 0L
            manager.cacheManager.deleteChannel(channel.url, groupChannel.isPublic)
        } else {
            manager.cacheManager.upsertChannel(channel)
        }
    }
}
