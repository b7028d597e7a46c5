/*
 * Stateless callback that returns the group channel's current message chunk, which may be null.
 */
package app.sync

import app.channel2.GroupChannel
import app.messagesync.MessageChunk

internal object ReadSyncedChunk : (GroupChannel) -> MessageChunk? {
    override fun invoke(ch: GroupChannel): MessageChunk? {
        return ch.messageChunk
    }
}
