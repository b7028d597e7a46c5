/*
 * Returns the group channel's chunk, which is null when the channel has none.
 */
package app.messagesync

import app.channel2.GroupChannel

internal object GroupChannelMetaMapper: (GroupChannel) -> MessageChunk? {
    override fun invoke(channel: GroupChannel): MessageChunk? = channel.chunk
}
