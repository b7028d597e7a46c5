/*
 * Maps a group channel to its message chunk, or to null when it has none.
 */
package app.messagesync

import app.channel2.GroupChannel

internal object GroupChannelHeaderMapper: (GroupChannel) -> MessageChunk? {
    override fun invoke(groupChannel: GroupChannel): MessageChunk? = groupChannel.chunk
}
