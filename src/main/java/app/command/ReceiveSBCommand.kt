/*
 * Parses a received command payload into a JSON object once, at construction, and derives from it
 * the req_id, an unread count command and whether the type counts as a message. Property
 * initializers run top to bottom, so json is ready before requestId and unreadCountCommand read
 * it. sendAck changes json, payload and requestId in place, copying request_id into req_id.
 * getAsOrNull is the shared typed lookup that turns missing keys, wrong kinds and failed
 * conversions into null.
 */
package app.command

import am.gson
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.log.Logger
import qm.Command
import protocol.CommandType
import protocol.CommandType.*
import java.math.BigDecimal
import java.math.BigInteger

/**
 * 별도의 command를 만들어 확장이 필요할때, 별도의 json 변환이 필요한 경우 여기 json 을 사용한다.
 * 가급적이면 request 동기화를 위한 req_id와, request_id(payload 안에) 정도만 여기에서 처리한다.
 */
abstract class ReceiveSBCommand @JvmOverloads constructor(
    val commandType: CommandType,
    var payload: String?,
    val fromFallbackApi: Boolean = false,
) : Command {
    /**
     * A payload that is missing, not a JSON object, or fails to parse, leaves json empty, so every lookup
     * below yields null or "" and construction never throws.
     */
    val json: JsonObject = try {
        JsonParser.parseString(payload).asJsonObject
    } catch(e: Exception) {
        JsonObject()
    }

    /**
     * A req_id holding JSON null or an object gives null here instead of throwing.
     */
    var requestId: String? = when {
        json.has("req_id") -> json.getAsOrNull<String>("req_id")
        else               -> null
    }

    /**
     * Read from json on each access; a missing key yields "", which sendAck treats as nothing to
     * acknowledge.
     */
    val requestIdInPayload: String
        get() = json?.getAsOrNull<String>("request_id") ?: ""

    /**
     * Built once from the whole object, not just the unread_cnt value, and null when that key is
     * absent.
     */
    val unreadCountCommand: ReceiveUnreadCountCommand? = when {
        json.has("unread_cnt") -> ReceiveUnreadCountCommand(json)
        else                   -> null
    }

    /**
     * The when lists CommandType values with no else, so adding a type fails to compile until it
     * is classified here; subclasses may override.
     */
    open fun isMessageCommand(): Boolean {
        return when(commandType) {
            MESG, FILE, ADMM, BRDM, MEDI,
            AEDI, FEDI, PEDI, MRCT, READ, DLVR, SYEV,
            DELM, MTHD, VOTE -> true
            LOGI, MCNT,
            USEV, EROR, ENTR, EXIT, MACK, PING,
            PONG, EXPR, TPST, TPEN, UNRD -> false
        }
    }

    fun sendAck() {
        Logger.dev("command: [$commandType], ackRequired: ${commandType.isAckRequired}, req_id: $requestId, request_id: $requestIdInPayload")
        // An existing req_id means nothing is copied, so calls after the first successful copy do
        // nothing.
        if(!requestId.isNullOrEmpty()) return    // already set

        // Example: ack required and payload {"request_id":"r1"} gives req_id r1 in json, a
        // reserialized payload and requestId r1.
        if(commandType.isAckRequired && requestIdInPayload.isNotEmpty()) {
            json.addProperty("req_id", requestIdInPayload)
            payload = gson.toJson(json)
            requestId = requestIdInPayload
        }
    }

    override fun toString(): String =
        "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
}

/**
 * key 의 값을 T 로 변환해 돌려준다. 값이 없거나 변환에 실패하면 null.
 */
internal inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null before any conversion is tried.
    if (!has(key)) return null
    return try {
        when (this[key]) {
            is JsonPrimitive -> {
                val element = this[key]
                try {
                    // The reified T picks the conversion, so <Long> on "123" gives 123, while
                    // "abc" throws, is logged and yields null; a T not listed gives null.
                    when (T::class) {
                        Byte::class          -> element.asByte as T
                        Short::class         -> element.asShort as T
                        Int::class           -> element.asInt as T
                        Long::class          -> element.asLong as T
                        Float::class         -> element.asFloat as T
                        Double::class        -> element.asDouble as T
                        BigDecimal::class    -> element.asBigDecimal as T
                        BigInteger::class    -> element.asBigInteger as T
                        Char::class          -> element.asCharacter as T
                        String::class        -> element.asString as T
                        Boolean::class       -> element.asBoolean as T
                        JsonObject::class    -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class     -> element.asJsonArray as T
                        JsonNull::class      -> element.asJsonNull as T
                        JsonElement::class   -> element as T
                        else                 -> null
                    }
                } catch(e: Exception) {
                    if (element !is JsonNull) {
                        Logger.dev("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                    }
                    null
                }
            }
            is JsonObject -> this[key] as T
            is JsonArray  -> this[key] as T
            else          -> null
        }
    } catch(e: Exception) {
        Logger.logException(e)
        null
    }
}
