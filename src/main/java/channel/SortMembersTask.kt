package channel

import app.channel.member.Member
import app.channel2.GroupChannel

/**
 * Puts a group channel's members in order: by nickname (case ignored), then by user id. The map
 * given is the channel's member map, which keeps insertion order.
 */
internal class SortMembersTask(private val channel: GroupChannel) : (MutableMap<String, Member>) -> Unit {
    override fun invoke(members: MutableMap<String, Member>) {
        val sorted = members.values.sortedWith(
            compareBy<Member>({ it.nickname?.lowercase() ?: "" }, { it.userId })
        )
        members.clear()
        sorted.forEach { members[it.userId] = it }
    }
}
