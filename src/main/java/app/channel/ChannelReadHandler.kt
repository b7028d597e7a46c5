package app.channel

import app.channel.member.Member2
import app.channel.member.MemberState
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import kotlin.jvm.internal.Lambda

internal class ChannelReadHandler(val owner: EventPayload, val params: Member2, val manager: ChannelEventHandler, val channel: BaseChannel) : Lambda<Any>(1),
    Function1<GroupChannel, Any> {
    override fun invoke(groupChannel: GroupChannel): Any {
        // Ephemeral channels are refreshed from the event JSON at the event's timestamp. Other
        // channels only record the member from the event.
        if (groupChannel.isEphemeral) {
            owner.data()?.let {
                groupChannel.updateFromJsonAt(it, owner.ts)
            }
        } else {
            groupChannel.user = params
        }
        // When the member is the current user, the membership and read sequence are reset before
        // the cache refresh. Any other member only updates the channel.
        return if (manager.context.currentUser?.userId == params.userId) {
            groupChannel.memberState = MemberState.NONE
            groupChannel.readSequence = 0
            manager.cacheManager.refreshChannelCache(channel.url, groupChannel.cursor)
        } else {
            manager.cacheManager.updateChannel(channel, true)
        }
    }
}
