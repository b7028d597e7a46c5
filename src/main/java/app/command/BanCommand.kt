/*
 * Wraps an incoming EXPR command and derives an error code from its JSON payload once, at
 * construction. The code starts at 400309 and is replaced by the payload's reason field when that
 * field reads as an integer. Any parse failure is logged and leaves the default in place.
 */
package app.command

import protocol.CommandType
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

class BanCommand(payload: String?) : ReceiveSBCommand(CommandType.EXPR, payload, false) {
    /**
     * A null json skips both parsing blocks and yields 400309.
     */
    val errorCode: Int = run {
        val obj = json
        // expires_in is parsed but its value is not kept
        var expiresIn = 0L
        if (obj != null) {
            val parsed: Long? = if (obj.has("expires_in")) {
                try {
                    when (val element = obj.get("expires_in")) {
                        is JsonPrimitive -> try {
                            // asLong throws on a primitive that is not numeric, such as a
                            // non-numeric string; the inner catch logs the expected type and
                            // treats the field as absent.
                            element.asLong
                        } catch (e: Exception) {
                            Logger2.debug("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                            null
                        }
                        is JsonObject, is JsonArray -> element as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any other exception, including one from the cast branches, is logged and
                    // treated as an absent field.
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }
            if (parsed != null) {
                expiresIn = parsed
            }
        }
        // This default stays when reason is missing, JSON null or unreadable.
        var code = 400309
        if (obj != null) {
            val parsed: Int? = if (obj.has("reason")) {
                try {
                    when (val element = obj.get("reason")) {
                        is JsonPrimitive -> try {
                            // For example, {"reason": 400310} gives 400310, while {"reason": "x"}
                            // fails asInt and keeps 400309.
                            element.asInt
                        } catch (e: Exception) {
                            Logger2.debug("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                            null
                        }
                        is JsonObject, is JsonArray -> element as Int
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }
            if (parsed != null) {
                code = parsed
            }
        }
        code
    }
}
