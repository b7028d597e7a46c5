/*
 * Keeps one of several data shapes in four untyped slots, with kind telling how to read them. The
 * constructors fill the slots. The ProtocolState/ResultsAdapter form tags kind 0. The list form
 * puts the source first for kind 3 and otherwise puts the lists first and a GroupChannelContext
 * last. The JSON form parses notification fields into kind 1, with defaults. The typed accessors
 * cast the slots for kind 3, while hasChanges and toString branch on kind, so anything written
 * into a slot must match the kind or those casts fail.
 */
package app.cache2

import app.channel2.GroupChannel
import app.log.Logger2
import app.log.ResultsAdapter
import app.util.AppUtils
import collection.CollectionEventSource
import collection.GroupChannelContext
import message.BaseMessage2
import rxcallbacks.ProtocolState
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * Holds one of several result or data shapes, selected by [kind].
 */
class CacheUpsertResults private constructor(
    first: Any?, second: Any?, third: Any?, fourth: Any?,
    val kind: Int // 1 - notification data, 2 - group channel upsert results, 3 - message upsert results
) {
    /**
     * The slots are mutable because the JSON constructor first passes nulls to the primary
     * constructor and then assigns each slot.
     */
    var first: Any? = first
    var second: Any? = second
    var third: Any? = third
    var fourth: Any? = fourth

    /**
     * Kind 0 has no branch of its own in toString, so it prints through the default Object form.
     */
    constructor(
        first: ProtocolState,
        second: ProtocolState,
        third: ResultsAdapter,
        fourth: ResultsAdapter
    ) : this(first, second, third, fourth, 0)

    // Kind 3 keeps the source first; every other kind keeps the lists first and wraps the source last.
    constructor(
        collectionEventSource: CollectionEventSource,
        addedMessages: List<Any?>,
        updatedMessages: List<Any?>,
        deletedMessages: List<Any?>,
        kind: Int
    ) : this(
        if (kind != 3) addedMessages else collectionEventSource,
        if (kind != 3) updatedMessages else addedMessages,
        if (kind != 3) deletedMessages else updatedMessages,
        if (kind != 3) GroupChannelContext(collectionEventSource) else deletedMessages,
        kind
    )

    /**
     * This yields kind 2 with three empty lists, so hasChanges returns false, and the source ends
     * up wrapped in a GroupChannelContext in the fourth slot.
     */
    constructor(src: CollectionEventSource) : this(src, emptyList(), emptyList(), emptyList(), 2)

    /**
     * src!! throws on a null object. For each field, a missing key, a JSON null or a failed read
     * becomes null and then falls back to an empty default.
     */
    constructor(src: JsonObject?) : this(null, null, null, null, 1) {
        val label: String?
        label = if (src!!.has("label")) {
            try {
                // An object or array here fails the cast in readString; the catch logs it and the
                // label becomes null.
                readString(src["label"])
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
        } else {
            null
        }
        // For example, {"label": 5} gives "5", while {"label": null} reaches readString as
        // JsonNull, matches no type branch, and ends as "".
        first = if (label == null) "" else label

        val template_key: String?
        template_key = if (src.has("template_key")) {
            try {
                readString(src["template_key"])
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
        } else {
            null
        }
        second = if (template_key == null) "" else template_key

        // If template_variables is a string primitive, jsonElementToJsonObject rejects it and
        // returns null, which leaves the map empty.
        val template_variables: JsonObject? = if (src.has("template_variables")) {
            try {
                readJsonObject(src["template_variables"])
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
        } else {
            null
        }
        // LinkedHashMap keeps the keys in the order the JSON object iterates them. Each value goes
        // through jsonElementToString, which yields null for JsonNull and for elements Gson cannot
        // read as a string.
        val map: MutableMap<String, String?> = LinkedHashMap()
        for ((key, value) in (template_variables ?: JsonObject()).entrySet()) {
            AppUtils.putIfNotNull(map, key, jsonElementToString(value))
        }
        third = map

        val tagArray: JsonArray? = if (src.has("tags")) {
            try {
                readJsonArray(src["tags"])
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }
        } else {
            null
        }
        val tags: List<String>?
        tags = if (tagArray == null) {
            null
        } else {
            val m: MutableList<String> = ArrayList()
            for (v in tagArray) {
                val vv: String? = jsonElementToString(v)
                // Elements that cannot be read as strings are dropped, so ["a", null, 3] becomes
                // ["a", "3"].
                if (vv != null) {
                    m.add(vv)
                }
            }
            m
        }
        fourth = tags ?: emptyList<String>()
    }

    /** Kind 3 (message upsert results): where the change came from and the three message lists. */
    val source: CollectionEventSource
        get() = first as CollectionEventSource
    @Suppress("UNCHECKED_CAST")
    val addedMessages: List<BaseMessage2>
        get() = second as List<BaseMessage2>
    @Suppress("UNCHECKED_CAST")
    val updatedMessages: List<BaseMessage2>
        get() = third as List<BaseMessage2>
    @Suppress("UNCHECKED_CAST")
    val deletedMessages: List<BaseMessage2>
        get() = fourth as List<BaseMessage2>

    /**
     * Returns true when any of the three change lists is non-empty. Kind 3 skips the first slot,
     * which holds the source, and kind 2 skips the fourth, which holds the context.
     */
    fun hasChanges(): Boolean {
        return when (kind) {
            // The nullable cast followed by !! throws if a list slot has been set to null.
            3 -> {
                (second as List<*>?)!!.isNotEmpty() || (third as List<*>?)!!.isNotEmpty() || (fourth as List<*>?)!!.isNotEmpty()
            }

            2 -> {
                (first as List<*>).isNotEmpty() || (second as List<*>).isNotEmpty() || (third as List<*>).isNotEmpty()
            }

            else -> {
                (second as List<*>).isNotEmpty() || (third as List<*>).isNotEmpty() || (fourth as List<*>).isNotEmpty()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            3 -> StringBuilder("MessageCacheUpsertResults{")
                .append("collectionEventSource=").append(first)
                .append(", addedMessages=").append(second)
                .append(", updatedMessages=").append(third)
                .append(", deletedMessages=")
                .append(fourth as List<*>)
                .append('}')
                .toString()

            // Added and updated channels print as (name, url) pairs, while deleted entries print
            // as they are.
            2 -> StringBuilder("GroupChannelCacheUpsertResults(")
                .append("addedChannels=").append((first as List<GroupChannel>).map { g -> Pair(g.name, g.url) })
                .append(", updatedChannels=").append((second as List<GroupChannel>).map { g -> Pair(g.name, g.url) })
                .append(", deletedChannels=")
                .append(third as List<*>)
                .append(')')
                .toString()

            1 -> StringBuilder("NotificationData(label='").append(first).append('\u0027')
                .append(", templateKey='").append(second).append('\u0027')
                .append(", templateVariables=").append(third)
                .append(", tags=")
                .append(fourth as List<*>)
                .append(')')
                .toString()

            else -> super.toString()
        }
    }

    // Objects and arrays fail the cast here; the caller logs that exception.
    private fun readString(element: JsonElement?): String? {
        // Primitives go through asString; a null or JsonNull element gives null.
        return when (element) {
            is JsonPrimitive -> jsonElementToString(element)
            is JsonObject, is JsonArray -> element as String
            else -> null
        }
    }

    private fun readJsonObject(element: JsonElement?): JsonObject? {
        return when (element) {
            is JsonPrimitive -> jsonElementToJsonObject(element)
            is JsonObject, is JsonArray -> element as JsonObject
            else -> null
        }
    }

    private fun readJsonArray(element: JsonElement?): JsonArray? {
        return when (element) {
            is JsonPrimitive -> jsonElementToJsonArray(element)
            is JsonObject, is JsonArray -> element as JsonArray
            else -> null
        }
    }

    /**
     * Failures are logged only for non-null elements, so an explicit JSON null is turned into null
     * without a log.
     */
    private fun jsonElementToString(source: JsonElement): String? {
        return try {
            source.asString
        } catch (e: Exception) {
            if (source !is JsonNull) {
                Logger2.dev("Json parse expected : ${String::class.java.simpleName}, actual: $source")
            }
            null
        }
    }

    /**
     * readJsonObject calls this only with primitives, which asJsonObject rejects, so that path
     * logs and returns null.
     */
    private fun jsonElementToJsonObject(source: JsonElement): JsonObject? {
        return try {
            source.asJsonObject
        } catch (e: Exception) {
            if (source !is JsonNull) {
                Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $source")
            }
            null
        }
    }

    /**
     * readJsonArray calls this only with primitives, which asJsonArray rejects, so that path also
     * logs and returns null.
     */
    private fun jsonElementToJsonArray(source: JsonElement): JsonArray? {
        return try {
            source.asJsonArray
        } catch (e: Exception) {
            if (source !is JsonNull) {
                Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $source")
            }
            null
        }
    }
}
