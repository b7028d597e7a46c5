/*
 * Describes which messages a list request should fetch, and lets the SDK test a single message
 * against the same criteria. The constructor, copyOf and copy duplicate the lists and payload
 * filter they take over, so later edits to a caller's objects do not reach the new instance.
 * matches runs the type, sender and custom-type checks, then the reply-type check. The first
 * failing check logs a dev message and returns false.
 */
package app.channelquery

import app.channel2.MessageTypeFilter
import app.log.Logger2
import message.AdminMessage
import message.BaseMessage2
import message.FileMessage
import message.PendingMessage
import message.ReplyType
import message.payload.MessagePayloadFilter

/**
 * Parameters for retrieving messages, also used to check whether a message matches them.
 */
class MessageListParams() : MessageParams() {

    /**
     * Specify the reply type for filtering the messages in groups from the result.
     */
    var replyType: ReplyType = ReplyType.NONE
        /**
         * Both setters are internal, so apps change these values only through the secondary
         * constructor or through copyOf() on a fresh instance; the SDK's own syncs set them.
         */
        internal set

    var showSubchannelMessagesOnly: Boolean = false
        internal set

    /**
     * Copies the caller's collections and payload filter, so the caller can keep changing its own
     * objects afterwards.
     */
    constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: MessageTypeFilter?,
        customTypes: Collection<String>,
        senderUserIds: List<String>?,
        includeReactions: Boolean,
        includeParentMessageInfo: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean
    ) : this() {
        this.previousResultSize = previousResultSize
        this.nextResultSize = nextResultSize
        // A null type filter falls back to ALL, which matches does not restrict.
        this.messageTypeFilter = messageTypeFilter ?: MessageTypeFilter.ALL
        this.customTypes = ArrayList(ArrayList(customTypes))
        // A null sender list stays null, which matches treats like an empty one: no sender
        // filtering.
        this.senderUserIds = senderUserIds?.let { ArrayList(it) }
        this.includeReactions = includeReactions
        this.includeParentMessageInfo = includeParentMessageInfo

        /* Create new {@link MessagePayloadFilter} and copy values so that the user's instance
           remains separated. */
        this.messagePayloadFilter = messagePayloadFilter.copy()

        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    /**
     * Every argument defaults to this instance's value, so callers override only what they name.
     * For example, copyOf(nextResultSize = 50) changes only the next page size.
     */
    fun copyOf(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageTypeFilter = this.messageTypeFilter,
        customType: String? = this.customType,
        customTypes: Collection<String>? = this.customTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        includeReactions: Boolean = this.includeReactions,
        includeParentMessageInfo: Boolean = this.includeParentMessageInfo,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyType = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly
    ): MessageListParams {
        val params = MessageListParams()
        params.previousResultSize = previousResultSize
        params.nextResultSize = nextResultSize
        params.messageTypeFilter = messageTypeFilter
        // toList() gives the copy its own list; null stays null.
        params.senderUserIds = senderUserIds?.toList()
        params.includeReactions = includeReactions
        params.includeParentMessageInfo = includeParentMessageInfo
        params.messagePayloadFilter = messagePayloadFilter.copy()
        params.replyType = replyType
        params.showSubchannelMessagesOnly = showSubchannelMessagesOnly

        /* Resolve which of the custom types and the single custom type the copy takes over */
        val (resolvedCustomTypes, resolvedCustomType) =
            resolveCustomTypes(currentCustomTypes, customTypes, this.customType, customType)
        // A null result from resolveCustomTypes leaves the fresh instance's own default in place.
        if (resolvedCustomTypes != null) {
            params.customTypes = ArrayList(resolvedCustomTypes.toList())
        }
        if (resolvedCustomType != null) {
            params.customType = resolvedCustomType
        }
        return params
    }

    /**
     * Checks if given `message` matches the condition of this MessageListParams instance.
     *
     * @param message The message to check
     * @return `true` if matched; `false` otherwise.
     */
    fun matches(message: BaseMessage2): Boolean {
        // The type, sender and custom-type checks share this run block. return@run false ends the
        // block early, and the negation turns that into a false result.
        if (!run {
                /* Message type filter */
                val messageTypeFilter = messageTypeFilter
                // A USER, FILE or ADMIN filter rejects a message that is not of the class tested
                // for it; any other filter value accepts every message class.
                if (messageTypeFilter == MessageTypeFilter.USER && message !is PendingMessage
                    || messageTypeFilter == MessageTypeFilter.FILE && message !is FileMessage
                    || messageTypeFilter == MessageTypeFilter.ADMIN && message !is AdminMessage
                ) {
                    Logger2.dev("++ Message's message type value doesn't match")
                    return@run false
                }
                /* Sender IDs filter */
                if (!senderUserIds.isNullOrEmpty()) {
                    var senderUserId: String? = null
                    message.sender?.let { senderUserId = it.userId }
                    if (senderUserId == null) {
                        Logger2.dev("++ Message's sender id doesn't belongs to this filter")
                        return@run false
                    }
                    if (senderUserIds?.contains(senderUserId) == false) {
                        Logger2.dev("++ Message's sender id doesn't belongs to this filter")
                        return@run false
                    }
                }
                /* Custom types filter; "*" matches every custom type */
                customTypes.let { customTypes ->
                    if (customTypes.isNotEmpty()
                        && !customTypes.contains("*")
                        && !customTypes.contains(message.customType)
                    ) {
                        // Reached when the list is non-empty and contains neither "*" nor the
                        // message's custom type. For example, ["news"] rejects a "chat" message,
                        // while [] or ["*"] accepts it.
                        Logger2.dev("++ Message's custom type doesn't belongs to this custom types filter")
                        return@run false
                    }
                }
                return@run true
            }) {
            return false
        }

        /* Reply type filter */
        when (replyType) {
            // NONE keeps only top-level messages: any positive parentMessageId marks a reply, and
            // the message fails.
            ReplyType.NONE -> {
                if (message.parentMessageId > 0) {
                    Logger2.dev("++ Message's replyType(" + replyType + ") doesn't match. parentMessageId: " + message.parentMessageId)
                    return false
                }
            }

            // Top-level messages pass, and a reply passes only when isReplyToChannel is set. For
            // example, parentMessageId 42 with isReplyToChannel false fails.
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                if (message.parentMessageId > 0 && !message.isReplyToChannel
                ) {
                    Logger2.dev("++ Message's replyType(" + replyType + ") doesn't match. parentMessageId: " + message.parentMessageId + ", isReplyToChannel: " + message.isReplyToChannel)
                    return false
                }
            }

            else -> {}
        }

        // Other reply types apply no reply filtering, so reaching this line means the message
        // matches.
        return true
    }

    /**
     * Goes through the secondary constructor, so the lists and the payload filter are duplicated
     * for the new instance.
     */
    fun copy(): MessageListParams = MessageListParams(
        previousResultSize,
        nextResultSize,
        messageTypeFilter,
        customTypes,
        senderUserIds,
        includeReactions,
        includeParentMessageInfo,
        messagePayloadFilter,
        replyType,
        showSubchannelMessagesOnly
    )

    override fun toString(): String {
        return "MessageListParams(replyType=" + replyType + ", showSubchannelMessagesOnly=" + showSubchannelMessagesOnly + ") " + super.toString()
    }

    companion object {
        /**
         * Counts messages whose createdAt differs from timestamp. For example, timestamp 100 with
         * createdAt values 100, 90, 100 gives 1, and an empty list gives 0.
         */
        internal fun countNotMatchingTimestamp(
            timestamp: Long,
            messages: List<BaseMessage2>
        ): Int {
            var count = 0
            messages.forEach {
                if (it.createdAt != timestamp) {
                    count++ /* Max integer overflow is not a concern. */
                }
            }
            return count
        }
    }
}
