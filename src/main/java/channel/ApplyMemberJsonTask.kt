package channel

import app.channel.member.Member
import app.channel2.GroupChannel
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Replaces a group channel's members with those of an event's member list (entries that are not
 * objects are skipped) and sets the member count to their number.
 */
internal class ApplyMemberJsonTask(
    private val memberListJson: JsonArray,
    private val channel: GroupChannel
) : (MutableMap<String, Member>) -> Unit {
    override fun invoke(members: MutableMap<String, Member>) {
        members.clear()
        memberListJson.mapNotNull { it as? JsonObject }
            .map { Member(channel.context, it) }
            .forEach { members[it.userId] = it }
        channel.memberCount = members.size
    }
}
