/*
 * Folds the chunks delivered by a chunk-list sync into a group channel's own chunk. The merge
 * happens only when local caching is on and the channel supports message caching. If any merge
 * succeeds, the cached channel is refreshed through the sync task's cache manager.
 */
package app.messagesync

import app.log.Logger2
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel2.NewerChunkComparator
import app.channel2.OlderChunkComparator
import app.sync.ChunkListRequest
import app.sync.SyncRequest
import channel.cache.ChannelStore
import channel.cache.ChannelStoreDefaults

/**
 * Merges the synced chunks into the group channel and refreshes the cached channel if any chunk was merged.
 */
internal class LocalCacheCheck(
    private val syncRequest: SyncRequest,
    private val changelogSyncTask: ChangelogSyncTask,
    private val channel: BaseChannel
) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        // The cast requires syncRequest to be a ChunkListRequest; any other request type throws
        // ClassCastException.
        val chunkList = (syncRequest as ChunkListRequest).chunkList
        val context = groupChannel.context
        Logger2.dev("useLocalCaching: ${context.useLocalCaching}, " +
                "isMessageCacheSupported: ${groupChannel.isMessageCacheSupported}, " +
                "chunkList : $chunkList")
        var updated = false
        if (context.useLocalCaching && groupChannel.isMessageCacheSupported) {
            // With no chunk, startTs is Long.MAX_VALUE and endTs is 0, so nearly every incoming
            // chunk lands in both lists. Against a chunk [100-200], a chunk [50-120] is older
            // only, [150-300] is newer only, and [50-300] is both.
            val startTs = groupChannel.chunk?.rangeStart ?: Long.MAX_VALUE
            val endTs = groupChannel.chunk?.rangeEnd ?: 0L
            val olderChunks = chunkList.filter { it.rangeStart < startTs }.sortedWith(OlderChunkComparator())
            val newerChunks = chunkList.filter { it.rangeEnd > endTs }.sortedWith(NewerChunkComparator())
            // Newer chunks are merged first, then older chunks.
            updated = newerChunks.count { groupChannel.mergeChunk(it) } > 0
            // count runs before the || check. Writing updated first would short-circuit and skip
            // merging the older chunks once a newer chunk had merged.
            updated = olderChunks.count { groupChannel.mergeChunk(it) } > 0 || updated
        }
        if (updated) {
            // The refresh runs at most once, after all merges.
            ChannelStoreDefaults.refreshChannelDefault(changelogSyncTask.channelManager.cacheManager, channel)
        }
    }
}
