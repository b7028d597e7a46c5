/*
 * Represents a scheduled message as its id, send time, creation params and a mutable status, and
 * rebuilds one from a JSON object. Parser.fromJson reads each field through the getAsOrNull
 * helper, using 0 for missing numbers and an empty string for a missing status. It then picks the
 * params class from the caller's category and deserializes the nested object with the shared gson
 * instance. The status is assigned after construction, so it ends as PENDING unless the JSON text
 * maps to another state.
 */
package scheduled

import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.log.Logger2
import am.gson
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Equality and hashing cover id, time and params but not status, so two instances that differ only
 * in status compare equal.
 */
internal class ScheduledInfo(
    @JvmField val scheduledMessageId: Long,
    @JvmField val scheduledAt: Long,
    @JvmField val params: ScheduledBaseMessageCreateParams?
) {

    /**
     * fromJson sets this after construction; empty or unknown status text leaves it PENDING.
     */
    var status = ScheduledStatus.PENDING

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledInfo) return false
        if (scheduledMessageId != other.scheduledMessageId) return false
        if (scheduledAt != other.scheduledAt) return false
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scheduledMessageId.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        // Null params hash to 0, which matches equals treating two null params as equal.
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduledInfo(scheduledMessageId=$scheduledMessageId, scheduledAt=$scheduledAt, " +
                "scheduledMessageParams=$params)"
    }

    object Parser {

        @JvmStatic
        fun hasScheduledMessageId(obj: JsonObject): Boolean {
            // Checks only that the key is present, so a key holding JSON null still returns true.
            return obj.has("scheduled_message_id")
        }

        @JvmStatic
        fun fromJson(obj: JsonObject, category: String?): ScheduledInfo {
            // A missing, null or non-numeric id becomes 0, which here looks the same as a real 0.
            val scheduledMessageId = obj.getAsOrNull<Long>("scheduled_message_id") ?: 0L
            val scheduledAt = obj.getAsOrNull<Long>("scheduled_at") ?: 0L
            // Params stay null unless scheduled_params is an object and the category is MESG or
            // FILE.
            val params = obj.getAsOrNull<JsonObject>(
                "scheduled_params"
            )?.toScheduledBaseMessageCreateParams(category)

            val scheduledInfo = ScheduledInfo(scheduledMessageId, scheduledAt, params)
            val messageStatus = obj.getAsOrNull<String>(
                "scheduled_status"
            ) ?: ""
            scheduledInfo.status = ScheduledStatus.fromValue(messageStatus)
            return scheduledInfo
        }

        private fun JsonObject.toScheduledBaseMessageCreateParams(category: String?): ScheduledBaseMessageCreateParams? {
            // Matching is exact and case-sensitive, so null or any other category gives null.
            return when (category) {
                "MESG" -> {
                    gson.fromJson(this, ScheduledUserMessageCreateParams::class.java)
                }
                "FILE" -> {
                    gson.fromJson(this, ScheduledFileMessageCreateParams::class.java)
                }
                else -> {
                    null
                }
            }
        }

        // Reads the value under [key] as [T]; null when it is missing or can't be converted.
        private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
            if (!has(key)) return null
            return try {
                // An object or array is cast straight to T. When T is another type, the checked
                // cast throws, and the outer catch logs it and returns null. JSON null takes the
                // else branch and returns null.
                when (get(key)) {
                    is JsonPrimitive -> {
                        val value: JsonElement = this[key]
                        try {
                            // Numeric getters also parse string primitives: for T = Long, "1700"
                            // gives 1700, while "abc" throws and the inner catch returns null.
                            when (T::class) {
                                Byte::class -> value.asByte as T
                                Short::class -> value.asShort as T
                                Int::class -> value.asInt as T
                                Long::class -> value.asLong as T
                                Float::class -> value.asFloat as T
                                Double::class -> value.asDouble as T
                                BigDecimal::class -> value.asBigDecimal as T
                                BigInteger::class -> value.asBigInteger as T
                                Char::class -> value.asCharacter as T
                                String::class -> value.asString as T
                                Boolean::class -> value.asBoolean as T
                                // Container getters throw on a primitive, so asking for JsonObject
                                // here ends in the inner catch and returns null.
                                JsonObject::class -> value.asJsonObject as T
                                JsonPrimitive::class -> value.asJsonPrimitive as T
                                JsonArray::class -> value.asJsonArray as T
                                JsonNull::class -> value.asJsonNull as T
                                JsonElement::class -> value as T
                                else -> null
                            }
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger2.debug("Json parse expected : " + T::class.java.simpleName + ", actual: " + value)
                            }
                            null
                        }
                    }
                    is JsonObject -> this[key] as T
                    is JsonArray -> this[key] as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        }
    }
}
