package app.channelquery

import app.channel2.MessageTypeFilter
import message.payload.MessagePayloadFilter

/**
 * What a message list request asks for, shared by MessageListParams and ThreadMessageListParams:
 * how many messages before and after the anchor, whether the anchor itself is included, the
 * order, and the filters by message type, custom type and sender, and the payload parts wanted.
 */
abstract class MessageParams {
    var previousResultSize: Int = 20
    var nextResultSize: Int = 20

    /**
     * Whether a message at the anchor's own timestamp is included.
     */
    var inclusive: Boolean = false

    /**
     * Newest first when true.
     */
    var reverse: Boolean = false

    var messageTypeFilter: MessageTypeFilter = MessageTypeFilter.ALL

    /**
     * The custom types as last set, either as a list or as the single custom type; null when
     * none was set.
     */
    protected var currentCustomTypes: Collection<String>? = null

    /**
     * The custom types filter; empty or containing "*" lets every custom type through.
     */
    var customTypes: Collection<String>
        get() = currentCustomTypes ?: emptyList()
        set(value) {
            currentCustomTypes = value
        }

    /**
     * A single custom type: the filter holds just that one (null clears it).
     */
    var customType: String?
        get() = currentCustomTypes?.singleOrNull()
        set(value) {
            currentCustomTypes = value?.let { listOf(it) }
        }

    var senderUserIds: List<String>? = null
    var includeReactions: Boolean = false
    var includeParentMessageInfo: Boolean = false
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()

    fun customTypesOrEmpty(): Collection<String> = customTypes

    /**
     * Which of a copy's arguments wins: a single custom type that differs from [currentType] while
     * the list was left as it was replaces the list; otherwise the list is taken.
     */
    protected fun resolveCustomTypes(
        current: Collection<String>?,
        types: Collection<String>?,
        currentType: String?,
        type: String?
    ): Pair<Collection<String>?, String?> =
        if (type != currentType && types == current) Pair(null, type) else Pair(types, null)

    override fun toString(): String =
        "MessageParams(previousResultSize=$previousResultSize, nextResultSize=$nextResultSize, " +
            "inclusive=$inclusive, reverse=$reverse, messageTypeFilter=$messageTypeFilter, " +
            "customTypes=$customTypes, senderUserIds=$senderUserIds, includeReactions=$includeReactions, " +
            "includeParentMessageInfo=$includeParentMessageInfo, messagePayloadFilter=$messagePayloadFilter) "
}
