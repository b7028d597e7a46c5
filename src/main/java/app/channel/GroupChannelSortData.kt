/*
 * Holds the fields a group channel is sorted by; toString prints only a summary of the last
 * message, or null.
 */
package app.channel

import message.BaseMessage2

data class GroupChannelSortData(
    val createdAt: Long,
    val lastMessage: BaseMessage2?,
    val name: String,
    val url: String,
) {
    override fun toString(): String {
        return "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.summarizedToString()}, name='$name', url='$url')"
    }
}
