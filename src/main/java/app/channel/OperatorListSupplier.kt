/*
 * Builds the operator users of an event payload: each JSON object in the "operators" array of its
 * data becomes a User bound to the payload's context.
 */
package app.channel

import app.channel.member.User
import app.command.getAsOrNull
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class OperatorListSupplier(
    private val source: EventPayload
): () -> List<User> {
    override fun invoke(): List<User> {
        val json = source.data()
        // Missing data gives null here, and the trailing elvis turns that into an empty list.
        return if (json == null) {
            null
        } else {
            val operatorsJson = json.getAsOrNull<JsonArray>("operators")
            // Elements that are not JSON objects are skipped.
            val operatorObjects = operatorsJson?.mapNotNull { element ->
                try {
                    element.asJsonObject
                } catch (e: Exception) {
                    // JSON nulls are dropped silently; other non-object elements are logged, then
                    // dropped.
                    if (element !is JsonNull) {
                        Logger2.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            } ?: emptyList()
            operatorObjects.map {
                User(
                    schemaRegistry = source.context,
                    data = it
                )
            }
        } ?: emptyList()
    }
}
