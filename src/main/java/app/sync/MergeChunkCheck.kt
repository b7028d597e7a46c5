/*
 * Callback that tries to merge newChunk into a group channel's chunk. Only when newChunk is
 * non-null and mergeChunk succeeds does it set the shared flag to true and upsert the owner's
 * channel, not ch, into the cache. Otherwise the flag is left untouched.
 */
package app.sync

import app.channel2.GroupChannel
import app.log.LogTag
import app.log.Logger2
import app.messagesync.MessageChunk
import kotlin.jvm.internal.Ref

internal class MergeChunkCheck(
    private val newChunk: MessageChunk?,
    private val merged: Ref.BooleanRef,
    private val owner: app.sync.MessageSync
) : (GroupChannel) -> Unit {
    override fun invoke(ch: GroupChannel) {
        Logger2.devWithTag(
            LogTag.MESSAGE_SYNC,
            "currentChunk: ${ch.messageChunk}, newMessageChunk: $newChunk")

        if (newChunk != null && ch.mergeChunk(newChunk)) {
            merged.element = true
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "mergedChunk: ${ch.messageChunk}"
            )

            owner.channelManager.cacheManager.upsertChannel(owner.channel)
        }
    }
}
