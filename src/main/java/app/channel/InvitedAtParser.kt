/*
 * Reads the "invited_at" entry from a payload's properties and turns it into a Long, or null. Each
 * invocation does one lookup. An absent key returns null at once. A present JSON element is read
 * as a long, and any exception from that read is caught so the caller gets null instead. Failures
 * are logged unless the element is JSON null.
 */
package app.channel

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

class InvitedAtParser(private val payload: ChannelData) : () -> Long? {
    override fun invoke(): Long? {
        // A missing key skips the parse and ends at the final return null.
        val element = payload.properties["invited_at"] as JsonElement?
        if (element != null) {
            return try {
                // The subject is always Long's class, so only the Long branch below is taken and
                // the other branches are never reached.
                when (Long::class.java) {
                    Byte::class.java -> {
                        element.asByte as Long
                    }
                    Short::class.java -> {
                        element.asShort as Long
                    }
                    Int::class.java -> {
                        element.asInt as Long
                    }
                    Long::class.java -> {
                        // A JSON number 42 gives 42 and a string "42" is parsed to 42, while "abc"
                        // throws and lands in the catch.
                        element.asLong
                    }
                    Float::class.java -> {
                        element.asFloat as Long
                    }
                    Double::class.java -> {
                        element.asDouble as Long
                    }
                    BigDecimal::class.java -> {
                        element.asBigDecimal as Long
                    }
                    BigInteger::class.java -> {
                        element.asBigInteger as Long
                    }
                    Char::class.java -> {
                        element.asCharacter as Long
                    }
                    String::class.java -> {
                        element.asString as Long
                    }
                    Boolean::class.java -> {
                        element.asBoolean as Long
                    }
                    JsonObject::class.java -> {
                        element.asJsonObject as Long
                    }
                    JsonPrimitive::class.java -> {
                        element.asJsonPrimitive as Long
                    }
                    JsonArray::class.java -> {
                        element.asJsonArray as Long
                    }
                    JsonNull::class.java -> {
                        element.asJsonNull as Long
                    }
                    JsonElement::class.java -> {
                        element as Long
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // The if-expression's value is discarded. It only decides whether to log, and the
                // method returns null in both cases.
                if (element is JsonNull) null
                else Logger2.dev("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $element")
                null
            }
        }
        return null
    }
}
