/*
 * Supplies change-log sync state for one channel sort order: a stored sync token, a fallback start
 * timestamp, and a way to reset the token. The token lives in the preferences store reached
 * through CommonUtils.senary, under a key chosen by the sort order, so each order keeps its own
 * token. getToken and clearToken must map orders to keys the same way. getDefaultTimestamp is used
 * when there is no token to resume from, and takes its value from the channel data source and the
 * connection manager of the given ChannelSyncManager.
 */
package app.channel

import changelog.ChangeLogSource
import app.log.LogTag
import app.log.Logger2
import app.workflow.CommonUtils
import app.chat.query.MessageSortOrder

internal class ChangeLogSyncState(
    val repository: ChannelSyncManager,
    val order: MessageSortOrder
) : ChangeLogSource {
    override fun getToken(): String? {
        val channelSyncManager = this.repository
        val channelSortOrder = this.order
        // This mapping must match the one in clearToken, or clearing would write a different
        // key than the one read here.
        val key = when (channelSortOrder) {
            MessageSortOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
            MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
            else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
        }
        val preferences = CommonUtils.senary.getPreferences()
        // The result is null when there is no preferences object or the key is absent; after
        // clearToken the key exists with an empty value, so this returns "" rather than null.
        val lastToken = if (preferences == null || !preferences.contains(key)) {
            null
        } else {
            preferences.getString(key, "")
        }
        // Logging happens only when a token was found.
        lastToken?.let {
            Logger2.debugWithTag(
                LogTag.CHANNEL_SYNC,
                "lastToken order: " + channelSortOrder + ", " + lastToken + ", syncCompleted: " + channelSyncManager.isSyncCompleted()
            )
        }
        return lastToken
    }

    override fun getDefaultTimestamp(): Long? {
        val channelSyncManager = this.repository
        val channelSortOrder = this.order
        val channel = channelSyncManager.channelDataSource.getChannelsByOrders(channelSortOrder)
        val context = channelSyncManager.connectionManager
        val timestamp: Long
        // With no channel for this order, changelogBaseTs is returned as stored.
        if (channel == null) {
            Logger2.debugWithTag(
                LogTag.CHANNEL_SYNC,
                "__ changeLogs default timestamp(changelogBaseTs)=${context.changelogBaseTs}"
            )
            timestamp = context.changelogBaseTs
        } else {
            timestamp = when (channelSortOrder) {
                // The last message's creation time is used, or the channel's own creation time
                // when it has no last message.
                MessageSortOrder.LATEST_LAST_MESSAGE -> channel.lastMessage?.createdAt ?: channel.createdAt
                MessageSortOrder.CHRONOLOGICAL -> channel.createdAt
                else -> {
                    // Other orders, such as CHANNEL_NAME_ALPHABETICAL, use changelogBaseTs, but a
                    // value of Long.MAX_VALUE is swapped for the current wall-clock time.
                    val baseTs = context.changelogBaseTs
                    if (baseTs == Long.MAX_VALUE) System.currentTimeMillis() else baseTs
                }
            }
            Logger2.debugWithTag(LogTag.CHANNEL_SYNC, "__ changeLogs default timestamp=$timestamp")
        }
        return timestamp
    }

    override fun clearToken() {
        val channelSyncManager = this.repository
        Logger2.debugWithTag(
            LogTag.CHANNEL_SYNC,
            "isChannelSyncCompleted: " + channelSyncManager.isSyncCompleted()
        )
        val store = CommonUtils.senary
        val key = when (this.order) {
            MessageSortOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
            MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
            else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
        }
        // An empty string is written instead of removing the key.
        store.putString(key, "")
    }
}
