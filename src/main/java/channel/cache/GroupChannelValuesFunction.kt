/*
 * Copies a group channel's fields into the supplied ContentValues, under column names of the
 * channel table, changing that object in place. Boolean fields become 1 or 0. A missing synced
 * range is written as zeros.
 */
package channel.cache

import android.content.ContentValues
import app.channel2.GroupChannel

internal class GroupChannelValuesFunction(private val values: ContentValues) :
    (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        values.run {
            put("channel_url", groupChannel.url)
            put("created_at", groupChannel.createdAt)
            put("has_last_message", if (groupChannel.lastMessage != null) 1 else 0)

            // This runs after the first three columns are put, so if it throws, those three are
            // already in values.
            groupChannel.checkSupported()

            put("is_frozen", if (groupChannel.isFrozen) 1 else 0)
            put("is_super", if (groupChannel.isSuper) 1 else 0)
            put("is_broadcast", if (groupChannel.isBroadcast) 1 else 0)
            put("is_exclusive", if (groupChannel.isExclusive) 1 else 0)
            put("is_public", if (groupChannel.isPublic) 1 else 0)
            put("custom_type", groupChannel.customType)
            put("member_count", groupChannel.memberCount)
            put("member_state", groupChannel.memberState.value)
            put("channel_name", groupChannel.name)
            // When there is no last message, the channel's creation time is used instead, so this
            // column still gets a value.
            put(
                "last_message_ts",
                groupChannel.lastMessage?.createdAt ?: groupChannel.createdAt
            )
            // syncedRange() is read three times; when it is null, oldest, latest and prev-done are
            // each written as 0.
            put("synced_range_oldest", groupChannel.syncedRange()?.rangeStart ?: 0L)
            put("synced_range_latest", groupChannel.syncedRange()?.rangeEnd ?: 0L)
            put(
                "synced_range_prev_done",
                if (groupChannel.syncedRange()?.prevSyncDone == true) 1 else 0
            )
        }
    }
}
