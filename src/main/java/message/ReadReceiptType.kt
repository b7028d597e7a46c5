package message

/**
 * What a receipt that the local cache records for a channel's messages says (the message table's
 * notification_message_status column, 'NONE' until one is recorded).
 */
enum class ReadReceiptType(val value: String) {
    NONE("NONE"),
    READ("READ");

    companion object {
        /** The status stored as [value]; NONE for null or text it does not know. */
        fun from(value: String?): ReadReceiptType = values().firstOrNull { it.value == value } ?: NONE
    }
}
