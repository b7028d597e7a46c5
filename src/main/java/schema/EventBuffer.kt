package schema

/**
 * The columns of the local cache's message table (sendbird_message_table, as
 * SendbirdDatabaseHelper creates it), the ones MessageDaoImpl reads.
 */
object EventBuffer {
    val columns: Array<String> = arrayOf(
        "channel_url", "channel_type", "message_id", "request_id", "created_at", "updated_at",
        "sending_status", "custom_type", "sender_user_id", "message_type", "notification_message_status",
        "parent_message_id", "is_reply_to_channel", "poll_id", "serialized_data", "auto_resend_registered"
    )
}
