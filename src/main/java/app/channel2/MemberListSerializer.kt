/*
 * Writes the channel's members into the given JSON object as a "members" array. The array is built
 * from channel.members, each converted with toJson.
 */
package app.channel2

import app.channel.member.Member
import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class MemberListSerializer constructor(private val json: JsonObject, private val channel: GroupChannel) : (Map<String, Member>) -> Unit {

    override fun invoke(members: Map<String, Member>) {
        val array = JsonBodies.toJsonArray(channel.members.map { it.toJson() })
        json.add("members", array)
    }

}
