/*
 * Turns an event payload into invited Members, logging parse problems instead of throwing them. A
 * missing data object, a missing invitees key or an unreadable value all yield an empty list.
 */
package app.channel

import app.channel.member.Member
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/*
 * Reads the "invitees" array of the payload, marks every invitee as invited
 * and wraps each one in a Member of the payload's channel.
 */
internal class InviteesLambda(private val invitation: EventPayload) : Function0<List<app.channel.member.Member>> {
    override operator fun invoke(): List<app.channel.member.Member> {
        // When data() returns null, the outer elvis makes the result an empty list.
        return invitation.data()?.let { payloadJson: JsonObject ->
            val inviteesArray: JsonArray? = if (payloadJson.has("invitees")) {
                try {
                    // Branches on the JSON type of the entry; a JsonNull matches none of the three
                    // types, so it falls to else and gives null.
                    when (payloadJson.get("invitees")) {
                        is JsonPrimitive -> {
                            val value: JsonElement = payloadJson.get("invitees")
                            try {
                                // A primitive is never an array, so this call throws and the
                                // branch yields null.
                                value.asJsonArray
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        is JsonObject -> payloadJson.get("invitees") as JsonArray
                        is JsonArray -> payloadJson.get("invitees") as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any exception from the type branches, such as a failed cast, is logged and
                    // treated as having no invitees.
                    Logger2.logException(e)
                    null
                }
            } else {
                null
            }
            // Elements that are not JSON objects are skipped
            val inviteeObjects: List<JsonObject> = inviteesArray?.mapNotNull { item ->
                try {
                    // Example: for [{"user_id":"a"}, 5, null], only the first element is kept; 5
                    // is logged and null is dropped without a log.
                    item.asJsonObject
                } catch (e: Exception) {
                    if (item !is JsonNull) {
                        Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $item")
                    }
                    null
                }
            } ?: emptyList()
            // The state is written into each object before Member is built, so every member is
            // constructed as invited.
            val latestInvitees: List<Member> = inviteeObjects
                .onEach {
                    // addProperty replaces any state value already present in the invitee object.
                    it.addProperty("state", "invited")
                }
                .map { Member(invitation.context, it) }
            latestInvitees
        } ?: emptyList()
    }
}
