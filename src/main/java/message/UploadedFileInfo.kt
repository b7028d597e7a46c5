/*
 * Parses one uploaded file's JSON object into typed fields, tolerating keys that are missing, null
 * or of the wrong type. Each property reads its key through valueOrNull and catches any exception.
 * On failure it falls back to an alternate key or a default, so construction does not fail on bad
 * field values. Thumbnails are built after requireAuth and receive its value.
 */
package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.log.Logger2

/**
 * Converts this element, logging a parse mismatch (except for JSON null) and returning null on failure.
 */
private inline fun <reified T : Any> JsonElement.convertOrNull(convert: (JsonElement) -> T): T? = try {
    convert(this)
} catch (e: Exception) {
    // An explicit JSON null becomes null without a log entry; only real type mismatches are
    // logged.
    if (this !is JsonNull) {
        Logger2.dev("Json parse expected : ${T::class.java.simpleName}, actual: $this")
    }
    null
}

/**
 * Reads the value under [key]: primitives are converted, objects and arrays are cast to [T], anything else is null.
 */
private inline fun <reified T : Any> JsonObject.valueOrNull(key: String, convert: (JsonElement) -> T): T? =
    when (get(key)) {
        is JsonPrimitive -> get(key).convertOrNull(convert)
        is JsonObject, is JsonArray -> get(key) as T
        else -> null
    }

internal class UploadedFileInfo(val context: ChatContext, jsonObject: JsonObject) {
    /**
     * Initializers run in declaration order, so this must stay above thumbnails, whose constructor
     * calls getRequireAuth().
     */
    private val requireAuth: Boolean = try {
        if (jsonObject.has("require_auth")) (jsonObject.valueOrNull("require_auth") { it.asBoolean } ?: false) else false
    } catch (e: Exception) {
        Logger2.debugException(e)
        false
    }

    val url: String = try {
        if (jsonObject.has("url")) (jsonObject.valueOrNull("url") { it.asString } ?: "") else ""
    } catch (e: Exception) {
        Logger2.debugException(e)
        ""
    }

    /**
     * A missing key or a non-array value gives an empty list, and entries that are not objects are
     * dropped by mapNotNull. For example, [{...}, "x"] yields one Thumbnail.
     */
    val thumbnails: ArrayList<Thumbnail> = ((try {
        if (jsonObject.has("thumbnails")) jsonObject.valueOrNull("thumbnails") { it.asJsonArray } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    })?.mapNotNull { it.convertOrNull { element -> element.asJsonObject } } ?: emptyList())
        .mapTo(ArrayList()) { Thumbnail(context, it, getRequireAuth()) }

    /**
     * Tries "file_name", then "name", then "File". For example, {"name":"a.png"} gives "a.png".
     */
    val fileName: String = try {
        if (jsonObject.has("file_name")) jsonObject.valueOrNull("file_name") { it.asString } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: try {
        if (jsonObject.has("name")) jsonObject.valueOrNull("name") { it.asString } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: "File"

    /**
     * Same fallback chain as fileName, using "file_type", then "type", then an empty string.
     */
    val fileType: String = try {
        if (jsonObject.has("file_type")) jsonObject.valueOrNull("file_type") { it.asString } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: try {
        if (jsonObject.has("type")) jsonObject.valueOrNull("type") { it.asString } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: ""

    /**
     * If "file_size" is not numeric, for example "abc", asInt throws and convertOrNull returns
     * null. The code then tries "size", and finally 0.
     */
    val fileSize: Int = try {
        if (jsonObject.has("file_size")) jsonObject.valueOrNull("file_size") { it.asInt } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: try {
        if (jsonObject.has("size")) jsonObject.valueOrNull("size") { it.asInt } else null
    } catch (e: Exception) {
        Logger2.debugException(e)
        null
    } ?: 0

    fun getRequireAuth(): Boolean {
        return this.requireAuth
    }

    fun buildAuthUrl(): String {
        // The query parameter is appended only when auth is required. For example, url "u" becomes
        // "u?auth=" followed by context.lastError.
        return if (getRequireAuth()) "$url?auth=${context.lastError}" else url
    }

    /**
     * Compares the six parsed values but not context, so equal JSON under different contexts
     * compares equal. hashCode uses the same six values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null) return false
        if (javaClass !== other.javaClass) return false
        other as UploadedFileInfo
        return requireAuth == other.requireAuth &&
                url == other.url &&
                thumbnails == other.thumbnails &&
                fileName == other.fileName &&
                fileType == other.fileType &&
                fileSize == other.fileSize
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(requireAuth, url, thumbnails, fileName, fileType, fileSize)
    }
}
