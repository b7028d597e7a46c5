package app.channelquery

import message.ReplyType
import message.payload.MessagePayloadFilter

/**
 * Parameters required to query message change logs.
 */
data class MessageChangeLogsParams internal constructor(
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(false, false, false, false),
    val replyType: ReplyType = ReplyType.NONE
) {
    /**
     * The data class copy() also calls this constructor, so a copy gets its own filter instance
     * again.
     */
    init {
        /* Create new {@link MessagePayloadFilter} and copy values so that the user's instance
           remains separated. */
        messagePayloadFilter = messagePayloadFilter.copy()
    }
}
