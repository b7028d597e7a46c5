/*
 * Reads the group channel's chunk property, which may be null.
 */
package app.messagesync

import app.channel2.GroupChannel

internal object GroupChannelReadMapper: (GroupChannel) -> MessageChunk? {
    override fun invoke(groupChannel: GroupChannel): MessageChunk? = groupChannel.chunk
}
