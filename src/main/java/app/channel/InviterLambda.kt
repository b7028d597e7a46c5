package app.channel

import app.channel.member.User
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject

/*
 * Builds the inviting User from the "inviter" entry of the payload, or null
 * when the entry is missing or is not a JSON object.
 */
internal class InviterLambda(private val invitation: EventPayload) : Function0<User?> {
    override operator fun invoke(): User? {
        // A missing inviter entry returns null before any parsing.
        val inviter = invitation.properties["inviter"] as JsonElement? ?: return null
        val inviterJson: JsonObject? = try {
            inviter.asJsonObject
        } catch (e: Exception) {
            // A JSON null inviter yields null without logging; any other non-object is logged.
            if (inviter !is JsonNull) {
                Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $inviter")
            }
            null
        }
        return inviterJson?.let {
            User(invitation.context, it)
        }
    }
}
