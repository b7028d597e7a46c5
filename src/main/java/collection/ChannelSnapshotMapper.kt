package collection

import app.channel2.GroupChannel
import app.messagesync.MessageChunk

/**
 * Maps each group channel to its message chunk (the synced range), or null when it has none.
 */
internal object ChannelSnapshotMapper : (GroupChannel) -> MessageChunk? {
    override fun invoke(it: GroupChannel): MessageChunk? = it.messageChunk
}
