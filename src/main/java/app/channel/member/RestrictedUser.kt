/*
 * Represents a user under a channel restriction, pairing the user fields with restriction details
 * built from the same JSON and a restriction type. toJsonObject layers those details over the user
 * JSON through writeTo. The serializer decodes such a tree by first recovering the type from
 * restriction_type, then rebuilding the user with the connection helper's state as context.
 */
package app.channel.member

import app.channel.state.ChatContext
import app.log.Logger2
import app.serialization.SerializerFactory
import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import chat.init.ConnectionHelper

public class RestrictedUser(
    context: ChatContext,
    obj: JsonObject,
    restrictionType: RestrictionType
) : User(context, obj)
{

    /**
     * Returns the restriction information of the user.
     */
    val restrictionInfo: MuteRestrictionInfo = MuteRestrictionInfo.create(obj, restrictionType)

    override fun toBytes(): ByteArray {
        return SERIALIZER.serialize(this)
    }

    override fun toJsonObject(): JsonObject = super.toJsonObject().asJsonObject.apply {
        restrictionInfo.writeTo(this)
    }

    override fun toString(): String {
        return "RestrictedUser(restrictionInfo=$restrictionInfo) ${super.toString()}"
    }

    companion object {
        /**
         * One serializer instance, shared by toBytes and the nested factory.
         */
        private val SERIALIZER = RestrictedUserSerializer()
    }

    class RestrictedUserSerializer : AbstractJsonEncoder<RestrictedUser>() {
        override fun toJsonTree(instance: RestrictedUser): JsonObject {
            return instance.toJsonObject().asJsonObject
        }

        override fun decodeJsonTree(json: JsonObject): RestrictedUser {
            // A missing key, an unmatched name, a non-primitive value or a thrown error all fall
            // back to MUTED. For example, "Banned" matches BANNED by name ignoring case, while
            // "kicked" matches nothing and becomes MUTED.
            val restrictionType = run {
                if (!json.has("restriction_type")) return@run null
                try {
                    when (json.get("restriction_type")) {
                        // A primitive value is matched to a RestrictionType by name.
                        is JsonPrimitive -> json.get("restriction_type").asString.let { value ->
                            RestrictionType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                        }
                        is JsonObject -> json.get("restriction_type") as RestrictionType
                        is JsonArray -> json.get("restriction_type") as RestrictionType
                        else -> null
                    }
                } catch (e: Exception) {
                    // Conversion failures, such as casting an object or array to the enum, are
                    // logged before the MUTED fallback applies.
                    Logger2.e(e)
                    null
                }
            } ?: RestrictionType.MUTED
            return RestrictedUser(
                ConnectionHelper.getInstance(true).state,
                json,
                restrictionType
            )
        }
    }

    class RestrictedUserFactory : SerializerFactory<RestrictedUser>(SERIALIZER)
}
