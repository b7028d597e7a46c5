/*
 * Reads the channel's "freeze" flag from an event payload as a nullable Boolean, turning
 * unreadable values into null and logging them instead of throwing.
 */
package app.channel

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

internal class FrozenFlagReader(private val payload: EventPayload) : () -> Boolean? {

    override fun invoke(): Boolean? {
        val data = payload.data()

        // A missing payload JSON, or one without "freeze", yields null rather than false.
        return data?.takeIf { it.has("freeze") }?.let { innerData ->
            try {
                // Dispatches on the JSON kind of the value; a JsonNull is not a JsonPrimitive, so
                // it falls to the else branch and returns null without logging.
                when (innerData.get("freeze")) {
                    is JsonPrimitive -> {
                        val value = innerData.get("freeze")
                        try {
                            // A primitive that is not a boolean is read through its string form,
                            // so "true" yields true while 1 or "yes" yields false.
                            value.asBoolean
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger2.dev(
                                    "Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + value
                                )
                            }
                            null
                        }
                    }
                    // Non-primitive values cannot be read as a flag; the failed cast is logged below.
                    is JsonObject -> innerData.get("freeze") as Boolean
                    is JsonArray -> innerData.get("freeze") as Boolean
                    else -> null
                }
            } catch (e: Exception) {
                // Catches the ClassCastException from the object and array branches, returning
                // null after logging.
                Logger2.debugException(e)
                null
            }
        }
    }
}
