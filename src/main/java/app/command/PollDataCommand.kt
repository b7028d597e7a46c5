/*
 * Wraps an incoming PEDI command and extracts the poll object from its payload at construction. A
 * missing, JSON-null or unreadable poll field leaves poll null, and read failures are logged.
 */
package app.command

import protocol.CommandType
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

class PollDataCommand(payload: String?) : ReceiveSBCommand(CommandType.PEDI, payload, false) {
    val poll: JsonObject?

    init {
        // The !! throws NullPointerException when json is null, so construction needs a payload
        // that yields a JSON object.
        val obj = json!!
        poll = if (obj.has("poll")) {
            try {
                when (val element = obj.get("poll")) {
                    is JsonPrimitive -> try {
                        // A Gson primitive is never an object, so asJsonObject throws here; this
                        // branch logs and yields null.
                        element.asJsonObject
                    } catch (e: Exception) {
                        Logger2.debug("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        null
                    }
                    is JsonObject -> element
                    is JsonArray -> element as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
        } else {
            null
        }
    }
}
