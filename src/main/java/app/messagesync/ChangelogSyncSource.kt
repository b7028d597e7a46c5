/*
 * Adapts a sync task and its channel to ChangeLogSource. The token is read from and reset on the
 * owner's token holder. The default timestamp comes from the group channel's chunk start, or else
 * from the sync request's changelogBaseTs.
 */
package app.messagesync

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel2.withChannel
import app.log.LogTag
import changelog.ChangeLogSource

class ChangelogSyncSource(
    private val owner: ChangelogSyncTask,
    private val channel: BaseChannel
) : ChangeLogSource {

    override fun getToken(): String {
        return owner.token.get()
    }

    /**
     * withChannel applies ChannelMetaLookup. For example, a chunk [100-200] gives 100. A null
     * lookup result falls back to changelogBaseTs, which may itself be null.
     */
    override fun getDefaultTimestamp(): Long? {
        val chunk = withChannel(channel, ChannelMetaLookup)
        conditionalLog(LogTag.MESSAGE_SYNC) { "chunk: $chunk" }
        return if (chunk != null) {
            chunk.rangeStart
        } else {
            conditionalLog(LogTag.MESSAGE_SYNC) { "changelogBaseTs=${owner.syncRequest.changelogBaseTs}" }
            owner.syncRequest.changelogBaseTs
        }
    }

    /**
     * Writes into the same holder that getToken reads, so the next getToken returns the reset
     * value.
     */
    override fun clearToken() {
        owner.token.set("")
    }

    /**
     * Lookup for getDefaultTimestamp. It yields null when the group channel has no chunk.
     */
    internal object ChannelMetaLookup : (GroupChannel) -> MessageChunk? {
        override fun invoke(p1: GroupChannel): MessageChunk? {
            return p1.chunk
        }
    }
}
