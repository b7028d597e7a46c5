package app.channel2

import app.channel.ChannelEventHandler
import app.channel.member.Member
import app.channel.member.MemberState
import app.channel.member.MuteState
import app.channel.member.User
import app.channel.state.ChatContext
import channel.request.PushTriggerOptionRequest
import app.chat.query.MessageSortOrder
import app.messagesync.MessageChunk
import app.messagesync.MessageSender
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ThreadResultHandler
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import chat.init.SortOrder
import message.BaseMessage2
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * A channel of invited or joined members: its members, the current user's state in it (member
 * state, role, muted, hidden, last read), unread counts, the last message and the range of
 * messages that the local cache holds for it.
 */
class GroupChannel internal constructor(
    channelManager: ChannelEventHandler,
    context: ChatContext,
    messageManager: MessageSender,
    data: JsonObject,
) : BaseChannel(channelManager, context, messageManager, data) {

    /**
     * Members by user id, in the order the server lists them.
     */
    internal val memberMap: MutableMap<String, Member> = LinkedHashMap()

    var isSuper = false

    /**
     * Super groups keep no member list, so member events leave it as it is.
     */
    internal val ignoreMemberChanges: Boolean
        get() = isSuper
    var isBroadcast = false
        private set
    var isPublic = false
        private set
    var isDistinct = false
        private set
    var isExclusive = false
        private set
    var isDiscoverable = false
        private set

    /**
     * Set for a channel that carries chat notifications.
     */
    var hasChatNotification = false
        private set
    var customType: String? = null
        private set

    /**
     * The user who created the channel, when the server names one.
     */
    var creator: User? = null
        private set

    var memberCount = 0
        internal set
    var joinedMemberCount = 0
        internal set
    private var memberCountUpdatedAt = 0L

    private var unreadMessages = 0
    private var unreadMentions = 0

    /**
     * When the current user last read this channel.
     */
    var myLastRead = 0L
        private set

    internal var myMemberState: MemberState = MemberState.NONE
    internal var myRole: MemberRoleFilter = MemberRoleFilter.NONE
    internal var myMutedState: MuteState = MuteState.UNMUTED
    var invitedAt = 0L
    var joinedAt = 0L
    /** Messages created before this time are hidden from the current user ("ts_message_offset"). */
    var offsetTimestamp = 0L

    private var channelHiddenState: HiddenState = HiddenState.UNHIDDEN

    var pushTriggerOption: PushTriggerOption = PushTriggerOption.ALL

    /**
     * Sets the user's push trigger option of this channel on the server; once the server took it,
     * it is this channel's too. [handler] hears the outcome (null, or the error).
     */
    fun setMyPushTriggerOption(option: PushTriggerOption, handler: CompletionNotifier?) {
        val request = PushTriggerOptionRequest(context.currentUser, url, option)
        context.requestQueue.sendRequestAsync(request, null, PushTriggerOptionHandler(this, option, handler))
    }

    var lastMessage: BaseMessage2? = null
        private set

    private var messageChunkHeld: MessageChunk? = null

    /**
     * Read times of the members (user id to time), as the read receipts report them.
     */
    private val readReceipts = ConcurrentHashMap<String, Long>()

    /**
     * Delivery times of the members (user id to time).
     */
    private val deliveryReceipts = ConcurrentHashMap<String, Long>()

    /**
     * Users typing now, with the time each started.
     */
    internal val typingUsers = ConcurrentHashMap<String, Pair<User, Long>>()

    init {
        applyJson(data)
    }

    val unreadMessageCount: Int
        get() = unreadMessages

    val unreadMentionCount: Int
        get() = unreadMentions

    fun setUnreadMessageCount(count: Int) {
        unreadMessages = count
    }

    fun setUnreadMentionCount(count: Int) {
        unreadMentions = count
    }

    internal val hiddenState: HiddenState
        get() = channelHiddenState

    internal fun setHiddenState(state: HiddenState) {
        channelHiddenState = state
    }

    /**
     * The current user's role here.
     */
    override val readReceiptState: MemberRoleFilter
        get() = myRole

    val isHidden: Boolean
        get() = channelHiddenState != HiddenState.UNHIDDEN

    internal val memberState: MemberState
        get() = myMemberState

    /**
     * Whether the current user has joined the channel.
     */
    val isJoined: Boolean
        get() = myMemberState == MemberState.JOINED

    /**
     * Set once a message sent by the current user has been applied to the channel; until then
     * such a message replaces the last message only when it is newer.
     */
    internal var isInitialized = false

    /**
     * A delivery receipt of this channel waits to be sent later (the settings defer receipts),
     * and whether it has been reported; MessageDeliveryHandler then holds back its own receipt.
     */
    internal var isDeliveryPending = false
    internal var isDeliveryReported = false

    /**
     * What the callers run before reading the channel's fields: the check that they hold a
     * channel at all (it throws on a missing one). A Kotlin receiver here is never null, so it
     * passes.
     */
    internal fun checkSupported() = Unit

    val members: List<Member>
        @JvmName("membersOf") get() = synchronized(memberMap) { memberMap.values.toList() }

    fun getMembers(): List<Member> = members

    /**
     * Updates one of this channel's user messages; the updated message (or the failure) goes to
     * [handler].
     */
    fun updateUserMessage(messageId: Long, params: UserMessageUpdateParams, handler: ThreadResultHandler) =
        messageManager.updateUserMessage(this, messageId, params, handler)

    fun getMember(userId: String?): Member? = userId?.let { synchronized(memberMap) { memberMap[it] } }

    fun findMember(userId: String?): Member? = getMember(userId)

    /**
     * Drops the member; the member counts follow from the event's own count (updateMemberCount).
     */
    fun removeMember(user: User): Member? = synchronized(memberMap) { memberMap.remove(user.userId) }

    /**
     * Takes member_count and joined_member_count when [ts] is newer than the last count taken.
     */
    fun updateMemberCount(json: JsonObject, ts: Long): Boolean {
        if (ts <= memberCountUpdatedAt) return false
        memberCountUpdatedAt = ts
        json.int("member_count")?.let { memberCount = it }
        json.int("joined_member_count")?.let { joinedMemberCount = it }
        return true
    }

    /**
     * Records that [userId] read the channel at [ts]; the current user's own read moves myLastRead.
     */
    fun updateReadState(ts: Long, userId: String) {
        val previous = readReceipts[userId] ?: 0L
        if (ts > previous) readReceipts[userId] = ts
        if (userId == context.currentUser?.userId && ts > myLastRead) {
            myLastRead = ts
        }
    }

    fun getReadTimestamp(userId: String): Long = readReceipts[userId] ?: 0L

    fun updateDeliveryStatus(userId: String, ts: Long) {
        val previous = deliveryReceipts[userId] ?: 0L
        if (ts > previous) deliveryReceipts[userId] = ts
    }

    /** The ids of the channel's pinned messages, as the latest pin event gave them. */
    var pinnedMessageIds: List<Long> = emptyList()
        private set

    private var pinnedMessagesUpdatedAt = 0L

    /**
     * Takes the pinned message ids of a pin event ([data]'s pinned_message_ids) sent at [ts]; an
     * event older than the last one applied is ignored. Whether the ids changed.
     */
    internal fun updatePinnedMessages(data: JsonObject, ts: Long): Boolean {
        if (ts < pinnedMessagesUpdatedAt) return false
        pinnedMessagesUpdatedAt = ts
        val ids = (data.get("pinned_message_ids") as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.asLong } ?: emptyList()
        if (ids == pinnedMessageIds) return false
        pinnedMessageIds = ids
        return true
    }

    /**
     * Takes [message] as the last message when it is newer than the one held (or none is held).
     */
    fun updateLastMessage(message: BaseMessage2): Boolean {
        val current = lastMessage
        if (current != null && current.createdAt > message.createdAt) return false
        if (current != null && current.messageId == message.messageId && current.updatedAt >= message.updatedAt) {
            return false
        }
        lastMessage = message
        return true
    }

    /**
     * Hides the messages created before [offset] from the current user: the offset is kept and the
     * cached messages before it are deleted; the future holds how many were deleted.
     */
    internal fun updateMessageOffset(offset: Long): Future<Int> {
        offsetTimestamp = offset
        return CompletableFuture.completedFuture(channelManager.cacheManager.messageCache.deleteMessage(offset, url))
    }

    internal fun updateMutedState(user: User, isMuted: Boolean) {
        getMember(user.userId)?.isMuted = isMuted
        if (user.userId == context.currentUser?.userId) {
            myMutedState = if (isMuted) MuteState.MUTED else MuteState.UNMUTED
        }
    }

    /**
     * Marks [user] as typing or not; returns whether that changed anything.
     */
    fun updateTypingStatus(user: User, isTyping: Boolean): Boolean =
        if (isTyping) {
            typingUsers.put(user.userId, user to System.currentTimeMillis()) == null
        } else {
            typingUsers.remove(user.userId) != null
        }

    val typingUsersList: List<User>
        get() = typingUsers.values.map { it.first }

    val isTyping: Boolean
        get() = typingUsers.isNotEmpty()

    internal val messageChunk: MessageChunk?
        get() = messageChunkHeld

    internal val chunk: MessageChunk?
        get() = messageChunkHeld

    internal fun setMessageChunk(chunk: MessageChunk?) {
        messageChunkHeld = chunk
    }

    internal fun syncedRange(): MessageChunk? = messageChunkHeld

    /**
     * Grows the held range by [chunk]; a channel without one takes it as it is.
     */
    internal fun mergeChunk(chunk: MessageChunk): Boolean {
        val held = messageChunkHeld
        if (held == null) {
            messageChunkHeld = chunk
            return true
        }
        return held.merge(chunk)
    }

    /**
     * The oldest message time the local cache holds for this channel.
     */
    val minMessageTimestamp: Long?
        get() = messageChunkHeld?.rangeStart

    override fun updateFromJson(json: JsonObject) {
        super.updateFromJson(json)
        applyJson(json)
    }

    /**
     * Keys absent from the JSON leave their fields unchanged. A "members" array replaces the
     * member list.
     */
    @Synchronized
    private fun applyJson(json: JsonObject) {
        json.bool("is_super")?.let { isSuper = it }
        json.bool("is_broadcast")?.let { isBroadcast = it }
        json.bool("is_public")?.let { isPublic = it }
        json.bool("is_distinct")?.let { isDistinct = it }
        json.bool("is_exclusive")?.let { isExclusive = it }
        json.bool("is_discoverable")?.let { isDiscoverable = it }
        json.bool("is_chat_notification")?.let { hasChatNotification = it }
        json.string("custom_type")?.let { customType = it }
        (json.get("created_by") as? JsonObject)?.let { creator = User(context, it) }
        json.int("member_count")?.let { memberCount = it }
        json.int("joined_member_count")?.let { joinedMemberCount = it }
        json.int("unread_message_count")?.let { unreadMessages = it }
        json.int("unread_mention_count")?.let { unreadMentions = it }
        json.long("invited_at")?.let { invitedAt = it }
        json.long("joined_ts")?.let { joinedAt = it }
        json.long("ts_message_offset")?.let { offsetTimestamp = it }
        json.string("member_state")?.let { myMemberState = MemberState.findOrNone(it) }
        json.string("my_role")?.let { myRole = MemberRoleFilter.fromValue(it) }
        json.bool("is_muted")?.let { myMutedState = if (it) MuteState.MUTED else MuteState.UNMUTED }
        json.string("hidden_state")?.let { channelHiddenState = HiddenState.fromValue(it) }
        json.string("push_trigger_option")?.let { pushTriggerOption = PushTriggerOption.fromValue(it) }
        (json.get("members") as? JsonArray)?.let { array ->
            synchronized(memberMap) {
                memberMap.clear()
                array.mapNotNull { it as? JsonObject }
                    .map { Member(context, it) }
                    .forEach { memberMap[it.userId] = it }
            }
        }
        (json.get("read_receipt") as? JsonObject)?.entrySet()?.forEach { (userId, value) ->
            (value as? JsonPrimitive)?.asLong?.let { updateReadState(it, userId) }
        }
        (json.get("delivery_receipt") as? JsonObject)?.entrySet()?.forEach { (userId, value) ->
            (value as? JsonPrimitive)?.asLong?.let { updateDeliveryStatus(userId, it) }
        }
        json.long("last_read_at")?.let { if (it > myLastRead) myLastRead = it }
    }

    override fun toJson(json: JsonObject): JsonObject {
        super.toJson(json)
        json.addProperty("channel_type", ChannelType.GROUP.value)
        json.addProperty("is_super", isSuper)
        json.addProperty("is_broadcast", isBroadcast)
        json.addProperty("is_public", isPublic)
        json.addProperty("is_distinct", isDistinct)
        json.addProperty("is_exclusive", isExclusive)
        json.addProperty("is_discoverable", isDiscoverable)
        customType?.let { json.addProperty("custom_type", it) }
        creator?.let { json.add("created_by", it.toJsonObject()) }
        json.addProperty("member_count", memberCount)
        json.addProperty("joined_member_count", joinedMemberCount)
        json.addProperty("unread_message_count", unreadMessages)
        json.addProperty("unread_mention_count", unreadMentions)
        json.addProperty("invited_at", invitedAt)
        json.addProperty("joined_ts", joinedAt)
        json.addProperty("member_state", myMemberState.value)
        json.addProperty("my_role", myRole.value)
        json.addProperty("is_muted", myMutedState == MuteState.MUTED)
        json.addProperty("hidden_state", channelHiddenState.value)
        json.addProperty("push_trigger_option", pushTriggerOption.value)
        json.addProperty("is_chat_notification", hasChatNotification)
        json.addProperty("last_read_at", myLastRead)
        json.add("members", JsonArray().also { array -> members.forEach { array.add(it.toJsonObject()) } })
        json.add("read_receipt", JsonObject().also { obj -> readReceipts.forEach { (k, v) -> obj.addProperty(k, v) } })
        json.add("delivery_receipt", JsonObject().also { obj -> deliveryReceipts.forEach { (k, v) -> obj.addProperty(k, v) } })
        lastMessage?.let { json.add("last_message", it.toJsonObject()) }
        return json
    }

    override fun toDetailedString(): String =
        super.toDetailedString() + "\nGroupChannel{isSuper=$isSuper, isBroadcast=$isBroadcast, isPublic=$isPublic, " +
            "isDistinct=$isDistinct, customType=$customType, memberCount=$memberCount, " +
            "joinedMemberCount=$joinedMemberCount, unreadMessageCount=$unreadMessages, " +
            "unreadMentionCount=$unreadMentions, myMemberState=$myMemberState, myRole=$myRole, " +
            "hiddenState=$channelHiddenState, myLastRead=$myLastRead, lastMessage=${lastMessage?.summarizedToString()}}"

    override fun toString(): String =
        super.toString() + "\nGroupChannel{memberCount=$memberCount, unreadMessageCount=$unreadMessages, " +
            "myMemberState=$myMemberState}"

    /**
     * Where this channel sorts against another channel's sort data under a list order: negative
     * when this one comes first. LATEST_LAST_MESSAGE compares the last message's time (the
     * channel's creation time when it has none), CHANNEL_NAME_ALPHABETICAL the names, the other
     * orders the creation times; DESC puts the larger value first.
     */
    internal fun compareSortData(createdAt: Long, lastMessage: BaseMessage2?, name: String, order: MessageSortOrder, sortOrder: SortOrder): Int {
        val result = when (order) {
            MessageSortOrder.LATEST_LAST_MESSAGE ->
                (this.lastMessage?.createdAt ?: this.createdAt).compareTo(lastMessage?.createdAt ?: createdAt)
            MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> this.name.compareTo(name)
            else -> this.createdAt.compareTo(createdAt)
        }
        return if (sortOrder == SortOrder.DESC) -result else result
    }

    /** Orders channels as a channel list of the given order shows them; nulls go last. */
    internal object ChannelSorter {
        fun compare(first: GroupChannel?, second: GroupChannel?, order: MessageSortOrder, sortOrder: SortOrder): Int = when {
            first == null -> if (second == null) 0 else 1
            second == null -> -1
            else -> first.compareSortData(second.createdAt, second.lastMessage, second.name, order, sortOrder)
        }
    }

    private companion object {
        fun JsonObject.primitive(key: String): JsonPrimitive? = get(key) as? JsonPrimitive
        fun JsonObject.string(key: String): String? = primitive(key)?.asString
        fun JsonObject.bool(key: String): Boolean? = primitive(key)?.asBoolean
        fun JsonObject.int(key: String): Int? = primitive(key)?.let { runCatching { it.asInt }.getOrNull() }
        fun JsonObject.long(key: String): Long? = primitive(key)?.let { runCatching { it.asLong }.getOrNull() }
    }
}
