package app.channel2

import app.channel.ChannelEventHandler
import app.channel.member.User
import app.channel.state.ChatContext
import app.log.Logger2
import app.messagesync.MessageSender
import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

sealed class BaseChannel(
    internal val channelManager: ChannelEventHandler,
    internal val context: ChatContext,
    internal val messageManager: MessageSender,
    obj: JsonObject,
) {
    internal var channelUrl: String = ""
    private var channelName: String = ""
    private var channelCreatedAt: Long = 0L

    var coverUrl: String = ""
        private set
    var data: String = ""
        private set
    var isFrozen: Boolean = false
        internal set
    var isEphemeral: Boolean = false
        private set

    /**
     * Set when the channel was built from a local copy that the server has not confirmed yet.
     */
    var isDirty: Boolean = false

    /**
     * The channel's metadata as its events carry it.
     */
    internal val cachedMetaData = MetaDataCache()

    /**
     * Whether the local cache keeps this channel's messages: group and feed channels that are not
     * ephemeral (an ephemeral channel's messages are not stored).
     */
    internal fun isMessageCacheSupported(): Boolean = (this is GroupChannel || this is FeedChannel) && !isEphemeral

    /**
     * When a message collection last opened this channel (epoch millis; 0: never).
     */
    internal var messageCollectionLastAccessedAt: Long = 0L

    internal fun upsertMetaData(metaData: Map<String, String>, ts: Long) = cachedMetaData.upsert(metaData, ts)

    private var operatorsUpdatedAt: Long = 0L

    init {
        readBaseFields(obj)
    }

    /**
     * Throws unless the channel was built from the server's data (it has its url), before a request
     * is made for it.
     */
    internal fun checkInitialized() {
        if (channelUrl.isEmpty()) throw error.SendbirdException("The channel is not initialized.")
    }

    open fun getUrl(): String = channelUrl

    open fun setUrl(channelUrl: String) {
        this.channelUrl = channelUrl
    }

    open fun getName(): String = channelName

    open fun setName(channelName: String) {
        this.channelName = channelName
    }

    open fun getCreatedAt(): Long = channelCreatedAt

    open fun setCreatedAt(value: Long) {
        channelCreatedAt = value
    }

    var url: String
        @JvmName("urlOf") get() = getUrl()
        @JvmName("urlTo") set(value) = setUrl(value)

    var name: String
        @JvmName("nameOf") get() = getName()
        @JvmName("nameTo") set(value) = setName(value)

    var createdAt: Long
        @JvmName("createdAtOf") get() = getCreatedAt()
        @JvmName("createdAtTo") set(value) = setCreatedAt(value)

    val channelType: ChannelType
        get() = when (this) {
            is OpenChannel -> ChannelType.OPEN
            is FeedChannel -> ChannelType.FEED
            is GroupChannel -> ChannelType.GROUP
        }

    /**
     * Whether the local cache keeps this channel's messages: group and feed channels; an open
     * channel's messages are never cached.
     */
    internal fun isTypingAllowed(): Boolean = this !is OpenChannel

    /**
     * The current user's role in this channel; the channel types that know operators override it.
     */
    internal open val readReceiptState: MemberRoleFilter
        get() = MemberRoleFilter.NONE

    /**
     * Keys absent from the JSON leave their fields unchanged.
     */
    open fun updateFromJson(json: JsonObject) {
        readBaseFields(json)
    }

    private fun readBaseFields(json: JsonObject) {
        json.stringOrNull("channel_url")?.let { channelUrl = it }
        json.stringOrNull("name")?.let { channelName = it }
        json.stringOrNull("cover_url")?.let { coverUrl = it }
        json.stringOrNull("data")?.let { data = it }
        json.primitiveOrNull("created_at")?.let { channelCreatedAt = it.asLong }
        json.primitiveOrNull("freeze")?.let { isFrozen = it.asBoolean }
        json.primitiveOrNull("is_ephemeral")?.let { isEphemeral = it.asBoolean }
        json.primitiveOrNull("message_collection_last_accessed_at")?.let { messageCollectionLastAccessedAt = it.asLong }
    }

    /**
     * Writes the fields under the keys updateFromJson reads.
     */
    open fun toJson(json: JsonObject): JsonObject {
        json.addProperty("channel_url", url)
        json.addProperty("name", name)
        json.addProperty("cover_url", coverUrl)
        json.addProperty("data", data)
        json.addProperty("created_at", createdAt)
        json.addProperty("message_collection_last_accessed_at", messageCollectionLastAccessedAt)
        json.addProperty("freeze", isFrozen)
        json.addProperty("is_ephemeral", isEphemeral)
        return json
    }

    /**
     * Takes the operator list only when [ts] is newer than the last one taken.
     */
    internal open fun updateOperatorsUpdatedAt(ts: Long, users: List<User>): Boolean {
        if (ts <= operatorsUpdatedAt) return false
        operatorsUpdatedAt = ts
        return true
    }

    fun summarizedToString(): String = "${this::class.java.simpleName}(url='$url', name='$name')"

    open fun toDetailedString(): String =
        "BaseChannel{url='$url', name='$name', coverUrl='$coverUrl', createdAt=$createdAt, data='$data', " +
            "isFrozen=$isFrozen, isEphemeral=$isEphemeral, isDirty=$isDirty}"

    override fun toString(): String = "BaseChannel{url='$url', name='$name', createdAt=$createdAt}"

    companion object {
        internal val serializer = BaseChannelTypeAdapter()

        @JvmStatic
        fun toJsonObject(channel: BaseChannel): JsonObject = synchronized(channel) { channel.toJson(JsonObject()) }

        /** The channel's bytes for the local cache, which [deserialize] reads back. */
        @JvmStatic
        fun serialize(channel: BaseChannel): ByteArray = serializer.serialize(channel)

        @JvmStatic
        fun deserialize(data: ByteArray?): BaseChannel? = serializer.deserialize(data)

        private fun JsonObject.primitiveOrNull(key: String): JsonPrimitive? = get(key) as? JsonPrimitive

        private fun JsonObject.stringOrNull(key: String): String? = primitiveOrNull(key)?.asString
    }

    internal class BaseChannelTypeAdapter : AbstractJsonEncoder<BaseChannel>() {
        override fun toJsonTree(instance: BaseChannel): JsonObject {
            return toJsonObject(instance)
        }

        /**
         * Returns null when "channel_type" is missing, unreadable or throws while being read;
         * otherwise the channel is resolved through the local channel cache.
         */
        override fun decodeJsonTree(jsonObject: JsonObject): BaseChannel? {
            val channelType: String? = if (jsonObject.has("channel_type")) {
                try {
                    when (jsonObject.get("channel_type")) {
                        is JsonPrimitive -> {
                            val value = jsonObject.get("channel_type")
                            try {
                                value.asString
                            } catch (e: Exception) {
                                // A JSON null is an expected absence, so only other unreadable
                                // primitives get logged.
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> {
                            jsonObject.get("channel_type") as String
                        }
                        is JsonArray -> {
                            jsonObject.get("channel_type") as String
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any failure while reading the type is logged and treated as no type, so
                    // decoding yields null rather than throwing.
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }

            // The cache builds an uncached channel and takes this stored copy as dirty, so it
            // does not overwrite a clean cached one, and does not insert it into the database
            // again; its result is cast to BaseChannel.
            return channelType?.let { type ->
                ConnectionHelper.getChatMain(false)
                    .localCache
                    .getChannelCache()
                    .createChannelFromJson(ChannelType.fromValue(type), jsonObject, true, false) as BaseChannel
            }
        }
    }
}
