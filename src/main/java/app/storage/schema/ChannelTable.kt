package app.storage.schema

/**
 * The columns of the local cache's channel table (sendbird_channel_table, as
 * SendbirdDatabaseHelper creates it).
 */
object ChannelTable {
    val columns: Array<String> = arrayOf(
        "channel_url", "created_at", "channel_type", "has_last_message", "is_frozen", "is_super",
        "is_broadcast", "is_exclusive", "is_public", "custom_type", "member_count", "member_state",
        "channel_name", "last_message_ts", "synced_range_oldest", "synced_range_latest",
        "synced_range_prev_done", "serialized_data"
    )
}
