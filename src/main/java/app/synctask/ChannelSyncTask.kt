package app.synctask

import app.channel.ChannelSyncManager
import app.chat.query.MessageSortOrder
import app.sync.BaseSync
import app.sync.ChannelSync
import app.sync.ChannelSyncResult

/**
 * Receives each page of channels that a query sync fetches for one sort order and records the
 * channels as synced for that order.
 */
internal class ChannelSyncTask(
    private val manager: ChannelSyncManager,
    private val order: MessageSortOrder,
    sync: ChannelSync,
) : BaseSync.ResultCallback<ChannelSyncResult> {
    override fun onResult(result: ChannelSyncResult) {
        manager.upsertChannels(order, result.list.filterNotNull(), emptyList())
    }
}
