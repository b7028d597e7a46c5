/*
 * Sync request that carries an explicit list of message chunks for one channel, on top of the
 * channel and trigger every SyncRequest holds.
 */
package app.sync

import app.channel2.BaseChannel
import app.messagesync.MessageChunk

internal class ChunkListRequest(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val chunks: List<MessageChunk>
) : SyncRequest(channel, trigger) {
}
