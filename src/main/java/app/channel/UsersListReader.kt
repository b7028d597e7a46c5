/*
 * Builds an event's member list from the payload's "users" array. Entries that are not JSON
 * objects are skipped, and each malformed value other than JSON null is logged.
 */
package app.channel

import app.channel.member.Member
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class UsersListReader(private val payload: EventPayload) : () -> List<Member> {

    override fun invoke(): List<Member> {
        val element = payload.properties["users"]
        // A missing or non-array "users" value becomes null, which sends the return to the
        // single-member fallback.
        val users: JsonArray? = if (element != null) {
            try {
                element.asJsonArray
            } catch (e: Exception) {
                if (element !is JsonNull) {
                    Logger2.dev(
                        "Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element
                    )
                }
                null
            }
        } else {
            null
        }

        val context = payload.context
        // Without a users array, the payload's data object is read as one member, and a payload
        // without data yields an empty list. An empty array also yields an empty list, without
        // reaching the fallback.
        return users
            ?.mapNotNull { item ->
                try {
                    item.asJsonObject
                } catch (e: Exception) {
                    if (item !is JsonNull) {
                        Logger2.dev(
                            "Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + item
                        )
                    }
                    null
                }
            }
            ?.run { map { Member(context, it) } }
            ?: listOfNotNull(payload.data()?.let { Member(context, it) })
    }
}
