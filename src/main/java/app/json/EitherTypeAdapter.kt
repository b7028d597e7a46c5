/*
 * Converts a two-sided AnchorPoint value to and from JSON with Gson, and subclasses convert each
 * side through four abstract methods. Serializing writes an object with one key: "left" for
 * MessageIdAnchor or "right" for ErrorResult. Deserializing reads that shape back, and with
 * supportCompat it also tries the bare element as either side. Deserializing returns null when
 * nothing matches.
 */
package app.json

import com.sendbird.android.shadow.com.google.gson.JsonDeserializationContext
import com.sendbird.android.shadow.com.google.gson.JsonDeserializer
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParseException
import com.sendbird.android.shadow.com.google.gson.JsonSerializationContext
import com.sendbird.android.shadow.com.google.gson.JsonSerializer
import util.executor.AnchorPoint
import java.lang.reflect.Type

internal abstract class EitherTypeAdapter<A, B>(private val supportCompat: Boolean) : JsonDeserializer<AnchorPoint<A, B>?>, JsonSerializer<AnchorPoint<A, B>> {

    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): AnchorPoint<A, B>? {
        if (jsonElement is JsonObject) {
            val json: JsonObject = jsonElement.getAsJsonObject()
            // When an object holds both keys, "left" wins and "right" is never read.
            if (json.has("left")) {
                val left = json.get("left")
                val a = deserializeLeft(context, left)
                return AnchorPoint.MessageIdAnchor(a)
            }
            if (json.has("right")) {
                val right = json.get("right")
                val b = deserializeRight(context, right)
                return AnchorPoint.ErrorResult(b)
            }
        }
        // Fall back to reading the raw element as either side
        if (supportCompat) {
            // An exception from deserializeLeft is swallowed so that the right side can still be
            // tried, and a null left result also falls through.
            try {
                val a = deserializeLeft(context, jsonElement)
                val left = if (a == null) null else AnchorPoint.MessageIdAnchor(a)
                if (left != null) {
                    return left
                }
            } catch (ignored: Exception) {
            }
            try {
                val b = deserializeRight(context, jsonElement)
                val right = if (b == null) null else AnchorPoint.ErrorResult(b)
                if (right != null) {
                    return right
                }
            } catch (ignored: Exception) {
            }
        }
        // Reached for a non-object, or an object with neither key, when supportCompat is false, or
        // when both fallback attempts threw or gave null.
        return null
    }

    override fun serialize(either: AnchorPoint<A, B>, type: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        // Any other AnchorPoint subtype produces an empty object.
        if (either is AnchorPoint.MessageIdAnchor<*>) {
            json.add("left", serializeLeft(context, (either as AnchorPoint.MessageIdAnchor<A>).value))
        } else if (either is AnchorPoint.ErrorResult<*>) {
            json.add("right", serializeRight(context, (either as AnchorPoint.ErrorResult<B>).value))
        }
        return json
    }

    abstract fun deserializeLeft(context: JsonDeserializationContext, json: JsonElement): A

    abstract fun deserializeRight(context: JsonDeserializationContext, json: JsonElement): B

    abstract fun serializeLeft(context: JsonSerializationContext, left: A): JsonElement

    abstract fun serializeRight(context: JsonSerializationContext, right: B): JsonElement
}
