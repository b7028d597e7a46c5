/*
 * Outcome of one directional message sync: the resulting chunk, whether to loop again, and whether
 * the chunk was extended.
 */
package app.sync

import app.messagesync.MessageChunk

internal data class MessageSyncResult(
    val direction: MessageSync.Direction,
    val newMessageChunk: MessageChunk?,
    val runLoopAgain: Boolean,
    val isChunkExtended: Boolean
)
