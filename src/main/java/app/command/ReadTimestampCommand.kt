/*
 * Parses an incoming READ payload and keeps its "ts" field as a Long. It reads the value once, at
 * construction, and uses 0 whenever the field is absent or unreadable.
 */
package app.command

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import protocol.CommandType

open class ReadTimestampCommand(payload: String) : ReceiveSBCommand(CommandType.READ, payload, false) {

    /** The read time ("ts"); 0 when missing or not a number. */
    var timestamp: Long = 0L
        private set

    init {
        val json = this.json
        var readTs: Long? = null
        // With no JSON body or no "ts" key, readTs stays null, so timestamp becomes 0.
        if (json != null && json.has("ts")) {
            readTs = try {
                when (val element = json.get("ts")) {
                    is JsonPrimitive -> try {
                        // A numeric string also parses, so "12" yields 12.
                        element.asLong
                    } catch (e: Exception) {
                        // A primitive that is not a number, such as "abc", is logged here and
                        // treated as missing.
                        Logger2.dev("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        null
                    }
                    is JsonObject, is JsonArray -> element as Long
                    else -> null
                }
            } catch (e: Exception) {
                // Any other failure while reading "ts" is logged and also falls back to 0.
                Logger2.logException(e)
                null
            }
        }
        timestamp = readTs ?: 0L
    }

}
