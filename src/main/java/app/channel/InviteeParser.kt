/*
 * Turns the "invitee" entry of a payload's properties into a Member tied to the payload's context.
 * Each invocation looks up the key and reads the element as a JSON object inside a try. Only on
 * success does it build the Member. Any exception becomes null, and it is logged unless the
 * element is JSON null.
 */
package app.channel

import app.channel.member.Member
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Builds a Member from the "invitee" object, bound to the payload's channel. Returns null when
 * the key is absent or the value is not a JSON object.
 */
class InviteeParser(private val payload: ChannelData) : () -> Member? {
    /**
     * Builds a new Member on every call and caches nothing, so two calls give two distinct
     * instances.
     */
    override fun invoke(): Member? {
        // An absent key skips the parse and reaches the final return null.
        val element = payload.properties["invitee"] as JsonElement?
        if (element != null) {
            return try {
                // The subject is always JsonObject's class, so only the JsonObject branch is taken
                // and the other branches are never reached.
                when (JsonObject::class.java) {
                    Byte::class.java -> {
                        element.asByte as JsonObject
                    }
                    Short::class.java -> {
                        element.asShort as JsonObject
                    }
                    Int::class.java -> {
                        element.asInt as JsonObject
                    }
                    Long::class.java -> {
                        element.asLong as JsonObject
                    }
                    Float::class.java -> {
                        element.asFloat as JsonObject
                    }
                    Double::class.java -> {
                        element.asDouble as JsonObject
                    }
                    BigDecimal::class.java -> {
                        element.asBigDecimal as JsonObject
                    }
                    BigInteger::class.java -> {
                        element.asBigInteger as JsonObject
                    }
                    Char::class.java -> {
                        element.asCharacter as JsonObject
                    }
                    String::class.java -> {
                        element.asString as JsonObject
                    }
                    Boolean::class.java -> {
                        element.asBoolean as JsonObject
                    }
                    JsonObject::class.java -> {
                        // Gson's asJsonObject throws IllegalStateException for a primitive, an
                        // array or JSON null, so a value such as "u1" or [] ends in the catch.
                        element.asJsonObject
                    }
                    JsonPrimitive::class.java -> {
                        element.asJsonPrimitive as JsonObject
                    }
                    JsonArray::class.java -> {
                        element.asJsonArray as JsonObject
                    }
                    JsonNull::class.java -> {
                        element.asJsonNull as JsonObject
                    }
                    JsonElement::class.java -> {
                        element as JsonObject
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // JsonNull means no invitee and is not logged. Any failure yields null, so no
                // Member is built.
                if (element is JsonNull) null
                else Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                null
            }?.let {
                Member(
                    context = payload.context,
                    data = it
                )
            }
        }
        // Reached only when the key is absent, because the branch above always returns.
        return null
    }
}
