/*
 * Wraps a user JSON object as a channel participant with a mute flag and sends it through a shared
 * JSON serializer. The flag is read once at construction from is_muted. toJsonObject writes it
 * back on top of the user fields, and decodeJsonTree rebuilds a participant from that tree.
 */
package app.channel.member

import app.channel.state.ChatContext
import app.log.Logger2
import app.serialization.SerializerFactory
import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import chat.init.ConnectionHelper

public class Participant(
    context: ChatContext,
    obj: JsonObject
) : User(context, obj)
{
    /**
     * Indicates whether the user is muted in the channel.
     */
    val isMuted: Boolean = run {
        // A missing key, a JSON null or a value that fails conversion all end as false through the
        // trailing elvis, so isMuted is never null.
        if (!obj.has("is_muted")) return@run null
        try {
            when (obj.get("is_muted")) {
                is JsonPrimitive -> {
                    val element = obj.get("is_muted")
                    try {
                        element.asBoolean
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger2.warn("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                        null
                    }
                }
                is JsonObject -> obj.get("is_muted") as Boolean
                is JsonArray -> obj.get("is_muted") as Boolean
                else -> null
            }
        } catch (e: Exception) {
            Logger2.e(e)
            null
        }
    } ?: false

    override fun toBytes(): ByteArray {
        return SERIALIZER.serialize(this)
    }

    /**
     * Writing is_muted under the same key the constructor reads keeps the flag through a
     * serialize-deserialize cycle.
     */
    override fun toJsonObject(): JsonObject = super.toJsonObject().asJsonObject.apply {
        addProperty("is_muted", isMuted)
    }

    override fun toString(): String {
        return "Participant(isMuted=$isMuted) ${super.toString()}"
    }

    companion object {
        val SERIALIZER = ParticipantSerializer()
    }

    class ParticipantSerializer : AbstractJsonEncoder<Participant>() {
        override fun toJsonTree(instance: Participant): JsonObject {
            return instance.toJsonObject().asJsonObject
        }

        override fun decodeJsonTree(json: JsonObject): Participant {
            // The context comes from the connection helper's state when decoding runs, not from
            // the JSON.
            return Participant(ConnectionHelper.getInstance(true).state, json)
        }
    }

    class ParticipantFactory : SerializerFactory<Participant>(SERIALIZER)
}
