package message

import app.channel.member.User
import app.channel.state.ChatContext
import app.channel2.ChannelType
import chat.init.ConnectionHelper
import chat.json.JsonTypeAdapter
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import event.ThreadInfoUpdateEvent
import message.payload.MessagePayloadFilter

/**
 * A chat message as the server sends it: its ids, channel, text, sender and times. The message
 * kinds (user, file, admin) add their own keys on top.
 */
abstract class BaseMessage2 internal constructor(
    internal val context: ChatContext,
    data: JsonObject,
) {
    var messageId: Long = data.long("msg_id") ?: data.long("message_id") ?: 0L
        internal set

    /**
     * The id the client gave the message while sending it; empty for messages of others.
     */
    var requestId: String = data.string("req_id") ?: data.string("request_id") ?: ""
        internal set

    var channelUrl: String = data.string("channel_url") ?: ""
        internal set

    var channelType: ChannelType = ChannelType.fromValue(data.string("channel_type"))
        internal set

    var message: String = data.string("message") ?: ""
        internal set

    var customType: String = data.string("custom_type") ?: ""
        internal set

    var data: String = data.string("data") ?: ""
        internal set

    var createdAt: Long = data.long("created_at") ?: data.long("ts") ?: 0L
        internal set

    var updatedAt: Long = data.long("updated_at") ?: 0L
        internal set

    var parentMessageId: Long = data.long("parent_message_id") ?: 0L
        internal set

    /**
     * Whether a reply is also shown in the channel, not only in its thread.
     */
    var isReplyToChannel: Boolean = (data.get("is_reply_to_channel") as? JsonPrimitive)?.asBoolean ?: false
        internal set

    var sender: User? = (data.get("user") as? JsonObject)?.let { User(context, it) }
        internal set

    /**
     * A silent message ("silent"): it counts as unread and as the channel's last message only for
     * its sender.
     */
    val isSuppressed: Boolean = (data.get("silent") as? JsonPrimitive)?.asBoolean ?: false

    /** Whether the message becomes its channel's last message even where it would not otherwise. */
    val isForceUpdate: Boolean = (data.get("force_update_last_message") as? JsonPrimitive)?.asBoolean ?: false

    /** Whether the message is registered to be sent again by auto-resend once it failed. */
    var autoResendRegistered: Boolean = (data.get("auto_resend_registered") as? JsonPrimitive)?.asBoolean ?: false
        internal set

    /** Whom the message mentions: "users" (those in mentioned_users) or "channel" (everyone). */
    private val mentionType: String = data.string("mention_type") ?: "users"

    private val mentionedUsers: List<User> = (data.get("mentioned_users") as? JsonArray)
        ?.mapNotNull { (it as? JsonObject)?.let { user -> User(context, user) } }
        ?: emptyList()

    /** Whether the message mentions the current user: a channel mention, or the user named in it. */
    fun hasMention(): Boolean {
        val currentUser = context.currentUser ?: return false
        return mentionType == "channel" || mentionedUsers.any { it.userId == currentUser.userId }
    }

    /**
     * The thread under this message: how many replies, the last reply's time and when this was
     * last updated.
     */
    var threadReplyCount: Int = (data.get("thread_info") as? JsonObject)?.long("reply_count")?.toInt() ?: 0
        internal set

    var threadLastRepliedAt: Long = (data.get("thread_info") as? JsonObject)?.long("last_replied_at") ?: 0L
        internal set

    private var threadUpdatedAt: Long = (data.get("thread_info") as? JsonObject)?.long("updated_at") ?: 0L

    /** The preview of the first link in the message, when the server sent one. */
    val linkPreview: LinkInfo? = (data.get("og_tag") as? JsonObject)?.let { LinkInfo(it.string("url")) }

    private val ogTag: JsonObject? = data.get("og_tag") as? JsonObject

    /**
     * Takes the thread info of [event] when it is about this message and not older than what it
     * has; true when it did.
     */
    fun applyThreadInfoUpdateEvent(event: ThreadInfoUpdateEvent): Boolean {
        val updatedAt = event.threadInfo.long("updated_at") ?: 0L
        if (event.targetMessageId != messageId || updatedAt < threadUpdatedAt) return false
        threadReplyCount = event.threadInfo.long("reply_count")?.toInt() ?: 0
        threadLastRepliedAt = event.threadInfo.long("last_replied_at") ?: 0L
        threadUpdatedAt = updatedAt
        return true
    }

    /**
     * Where sending stands; a message that came from the server has succeeded.
     */
    var sendingStatus: SendStatus = SendStatus.SUCCEEDED
        internal set

    /** The receipt recorded for this message in a notification channel (NONE until one is). */
    var notificationMessageStatus: ReadReceiptType = ReadReceiptType.from(data.string("notification_message_status"))

    /** The message's bytes for the local cache, which [fromSerializedData] reads back. */
    fun serialize(): ByteArray = serializer.serialize(this)

    fun requestId(): String = requestId

    fun parentMessageId(): Long = parentMessageId

    /**
     * The message this one replies to, as last applied; null for a message that is no reply or
     * whose parent is not known here.
     */
    var parentMessage: BaseMessage2? = null
        internal set

    /** A message with a thread under it. */
    fun isParentMessage(): Boolean = threadReplyCount > 0

    /** Takes [parent] as this reply's parent when it is the one replied to and not older; true when it did. */
    fun applyParentMessage(parent: BaseMessage2): Boolean {
        if (parentMessageId <= 0L || parent.messageId != parentMessageId) return false
        val current = parentMessage
        if (current != null && current.updatedAt > parent.updatedAt) return false
        parentMessage = parent
        return true
    }

    /** Per reaction key, the users who reacted with it and when (the server's "reactions": key, user_ids, updated_at). */
    private val reactionUsers = LinkedHashMap<String, LinkedHashMap<String, Long>>().apply {
        (data.get("reactions") as? JsonArray)?.mapNotNull { it as? JsonObject }?.forEach { reaction ->
            val users = getOrPut(reaction.string("key") ?: return@forEach) { LinkedHashMap() }
            (reaction.get("user_ids") as? JsonArray)?.forEach { users[it.asString] = reaction.long("updated_at") ?: 0L }
        }
    }

    /** Each reaction key with the ids of the users who reacted with it, in order of arrival. */
    val reactions: Map<String, List<String>>
        get() = synchronized(reactionUsers) { reactionUsers.mapValues { it.value.keys.toList() } }

    /**
     * Adds or removes the reaction of [event] when it is about this message and not older than what
     * is known of that user's reaction; true when the reactions changed.
     */
    fun applyReactionEvent(event: ReactionEvent): Boolean {
        if (event.messageId != messageId) return false
        synchronized(reactionUsers) {
            val users = reactionUsers[event.key]
            val known = users?.get(event.userId)
            if (known != null && known > event.updatedAt) return false
            return when (event.operation) {
                ReactionOperation.ADD -> {
                    reactionUsers.getOrPut(event.key) { LinkedHashMap() }[event.userId] = event.updatedAt
                    known == null
                }
                ReactionOperation.DELETE -> {
                    if (users?.remove(event.userId) == null) return false
                    if (users.isEmpty()) reactionUsers.remove(event.key)
                    true
                }
            }
        }
    }

    /** Drops the parts of the payload that [filter] does not ask for. */
    fun filterMessagePayload(filter: MessagePayloadFilter) {
        if (!filter.includeReactions) synchronized(reactionUsers) { reactionUsers.clear() }
        if (!filter.includeThreadInfo) {
            threadReplyCount = 0
            threadLastRepliedAt = 0L
            threadUpdatedAt = 0L
        }
        if (!filter.includeParentMessageInfo) parentMessage = null
    }

    fun sendStatus(): SendStatus = sendingStatus

    open fun toJsonObject(): JsonObject = JsonObject().apply {
        addProperty("msg_id", messageId)
        addProperty("req_id", requestId)
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)
        addProperty("notification_message_status", notificationMessageStatus.value)
        addProperty("message", message)
        addProperty("custom_type", customType)
        addProperty("data", data)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("parent_message_id", parentMessageId)
        addProperty("is_reply_to_channel", isReplyToChannel)
        add("thread_info", JsonObject().apply {
            addProperty("reply_count", threadReplyCount)
            addProperty("last_replied_at", threadLastRepliedAt)
            addProperty("updated_at", threadUpdatedAt)
        })
        sender?.let { add("user", it.toJsonObject()) }
        addProperty("silent", isSuppressed)
        addProperty("force_update_last_message", isForceUpdate)
        addProperty("auto_resend_registered", autoResendRegistered)
        addProperty("mention_type", mentionType)
        add("mentioned_users", JsonArray().apply { mentionedUsers.forEach { add(it.toJsonObject()) } })
        ogTag?.let { add("og_tag", it) }
        add("reactions", JsonArray().apply {
            synchronized(reactionUsers) {
                reactionUsers.forEach { (key, users) ->
                    add(JsonObject().apply {
                        addProperty("key", key)
                        add("user_ids", JsonArray().apply { users.keys.forEach { add(it) } })
                        addProperty("updated_at", users.values.maxOrNull() ?: 0L)
                    })
                }
            }
        })
    }

    fun summarizedToString(): String =
        "${this::class.java.simpleName}(messageId=$messageId, requestId='$requestId', createdAt=$createdAt, message='$message')"

    open fun toDetailedString(): String =
        "BaseMessage2(messageId=$messageId, requestId='$requestId', channelUrl='$channelUrl', channelType='$channelType', " +
            "message='$message', customType='$customType', data='$data', createdAt=$createdAt, updatedAt=$updatedAt, " +
            "parentMessageId=$parentMessageId, sender=$sender)"

    override fun toString(): String = summarizedToString()

    companion object {
        internal val serializer = BaseMessageTypeAdapter()

        /** The message that [serialize] stored, or null for bytes that hold none. */
        @JvmStatic
        fun fromSerializedData(data: ByteArray?): BaseMessage2? = serializer.deserialize(data)

        /**
         * A copy of [message] built again from its JSON, as the same kind; null for null or for a
         * kind other than user, file and admin messages.
         */
        fun clone(message: BaseMessage2?): BaseMessage2? {
            if (message == null) return null
            val json = message.toJsonObject()
            return when (message) {
                is PendingMessage -> PendingMessage(message.context, json)
                is FileMessage -> FileMessage(message.context, json)
                is AdminMessage -> AdminMessage(message.context, json)
                else -> null
            }
        }

        /**
         * A copy of [message] as a message that can be sent (a user or file message), for changing
         * its sending state without touching [message]; null for other kinds.
         */
        fun asSendable(message: BaseMessage2?): SendableMessage? = clone(message) as? SendableMessage

        /**
         * The errors of a socket command that send it again over the REST API (its fallback): the
         * connection is missing (800101), the server unreachable (800120), no ack came (800180) or
         * the connection closed (800200).
         */
        val FALLBACK_ERROR_CODES: Set<Int> = setOf(800101, 800120, 800180, 800200)

        /** Whether [user] sent [message]: both known and the same user id. */
        fun isSenderOf(message: BaseMessage2?, user: User?): Boolean {
            val sender = message?.sender ?: return false
            return user != null && sender.userId == user.userId
        }

        internal fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.asString

        private fun JsonObject.long(key: String): Long? = (get(key) as? JsonPrimitive)?.let {
            try {
                it.asLong
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    /** Stored messages are built again by their type through the SDK's channel manager. */
    internal class BaseMessageTypeAdapter : JsonTypeAdapter<BaseMessage2>() {
        override fun toJsonTree(instance: BaseMessage2): JsonObject = instance.toJsonObject()

        override fun decodeJsonTree(jsonObject: JsonObject): BaseMessage2? {
            val handler = ConnectionHelper.getChatMain(false).localCache
            return MessageFactory.create(
                handler.context, handler, jsonObject,
                jsonObject.string("channel_url") ?: "", ChannelType.fromValue(jsonObject.string("channel_type"))
            )
        }
    }
}
