package app.channel.member

import app.channel.state.ChatContext
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * A chat user as the server sends it: user_id, nickname, profile_url, is_active, is_online,
 * last_seen_at and metadata. Participant and RestrictedUser read their extra keys from the same
 * JSON.
 */
public open class User internal constructor(
    internal val schemaRegistry: ChatContext,
    data: JsonObject
) {
    internal val context: ChatContext get() = schemaRegistry

    var userId: String = data.stringOrNull("user_id") ?: data.stringOrNull("guest_id") ?: ""
        private set

    var nickname: String? = data.stringOrNull("nickname") ?: data.stringOrNull("name")
        private set

    var profileUrl: String? = data.stringOrNull("profile_url") ?: data.stringOrNull("image")
        private set

    var isActive: Boolean = data.primitiveOrNull("is_active")?.asBoolean ?: true
        private set

    var isOnline: Boolean = data.primitiveOrNull("is_online")?.asBoolean ?: false
        private set

    var lastSeenAt: Long = data.longOrNull("last_seen_at") ?: 0L
        private set

    private val metaDataMap: MutableMap<String, String> = (data.get("metadata") as? JsonObject)
        ?.entrySet()
        ?.mapNotNull { (key, value) -> (value as? JsonPrimitive)?.asString?.let { key to it } }
        ?.toMap(LinkedHashMap())
        ?: LinkedHashMap()

    val metaData: Map<String, String> get() = metaDataMap.toMap()

    /**
     * The user as JSON, under the keys the constructor reads.
     */
    val json: JsonObject get() = toJsonObject()

    fun toJson(): JsonObject = toJsonObject()

    /**
     * Takes the profile of [other] when it is the same user, as a newer payload about it; false
     * (nothing taken) for another user.
     */
    fun update(other: User): Boolean {
        if (other.userId != userId) return false
        if (other.nickname != null) nickname = other.nickname
        if (other.profileUrl != null) profileUrl = other.profileUrl
        isActive = other.isActive
        if (other.lastSeenAt > lastSeenAt) {
            isOnline = other.isOnline
            lastSeenAt = other.lastSeenAt
        }
        metaDataMap.putAll(other.metaDataMap)
        return true
    }

    /** Takes the profile that [data] (a user's JSON) gives for this user: as [update] with that user. */
    fun updateUserData(data: JsonObject) = update(User(schemaRegistry, data))

    /** Adds the "metadata" entries of [data] to this user's, replacing those under the same keys. */
    fun mergeUserData(data: JsonObject) {
        (data.get("metadata") as? JsonObject)?.entrySet()?.forEach { (key, value) ->
            (value as? JsonPrimitive)?.asString?.let { metaDataMap[key] = it }
        }
    }

    open fun toJsonObject(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        nickname?.let { addProperty("nickname", it) }
        profileUrl?.let { addProperty("profile_url", it) }
        addProperty("is_active", isActive)
        addProperty("is_online", isOnline)
        addProperty("last_seen_at", lastSeenAt)
        add("metadata", JsonObject().also { meta -> metaDataMap.forEach { (k, v) -> meta.addProperty(k, v) } })
    }

    open fun toBytes(): ByteArray = toJsonObject().toString().toByteArray(Charsets.UTF_8)

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String =
        "User(userId='$userId', nickname=$nickname, profileUrl=$profileUrl, isActive=$isActive, " +
            "isOnline=$isOnline, lastSeenAt=$lastSeenAt, metaData=$metaDataMap)"
}

/**
 * The primitive under [key], or null when it is missing, JSON null or not a primitive (logged).
 */
private fun JsonObject.primitiveOrNull(key: String): JsonPrimitive? {
    val element: JsonElement = get(key) ?: return null
    if (element is JsonPrimitive) return element
    if (element !is JsonNull) Logger2.dev("Json parse expected : primitive, actual: $element")
    return null
}

private fun JsonObject.longOrNull(key: String): Long? = try {
    primitiveOrNull(key)?.asLong
} catch (e: Exception) {
    Logger2.dev("Json parse expected : Long, actual: ${get(key)}")
    null
}

private fun JsonObject.stringOrNull(key: String): String? = try {
    primitiveOrNull(key)?.asString
} catch (e: Exception) {
    Logger2.dev("Json parse expected : String, actual: ${get(key)}")
    null
}
