/*
 * Declares a channel cache keyed by sort order: upserting channels, listing their urls per order,
 * and creating, starting and checking the sync that fills it.
 */
package app.channel

import app.chat.query.GroupChannelListQuery
import app.chat.query.MessageSortOrder
import app.channel2.GroupChannel
import app.sync.ChannelSync

internal interface ChannelStore {
    fun clear()

    fun upsertChannels(
        order: MessageSortOrder,
        channels: List<GroupChannel>?,
        updateRules: List<String>?
    )

    fun getChannelUrls(order: MessageSortOrder): Set<String>

    fun isSyncCompleted(): Boolean

    fun createChannelSync(channelQuery: GroupChannelListQuery): ChannelSync

    fun isSyncRunning(order: MessageSortOrder): Boolean

    fun startSync()
}
