package app.channel

import message.BaseMessage

data class GroupChannelSortData(
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String,
) {
    /**
     * Prints lastMessage through toSummaryString rather than the full message, or null when
     * absent.
     */
    override fun toString(): String {
        return "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.toSummaryString()}, name='$name', url='$url')"
    }
}
