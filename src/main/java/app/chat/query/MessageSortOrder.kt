/*
 * Pairs each sort order with a numeric code and a wire string, and maps each order to an ascending
 * or descending direction.
 */
package app.chat.query

import chat.init.SortOrder

enum class MessageSortOrder constructor(internal val numValue: Int, val value: String) {
    CHRONOLOGICAL(0, "chronological"),
    LATEST_LAST_MESSAGE(1, "latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL(2, "channel_name_alphabetical"),
    METADATA_VALUE_ALPHABETICAL(3, "metadata_value_alphabetical");

    val channelSortOrder: SortOrder
        get() {
            // Only the alphabetical orders sort ascending. Every other order
            // sorts descending.
            return if (this == CHANNEL_NAME_ALPHABETICAL || this == METADATA_VALUE_ALPHABETICAL) SortOrder.ASC else SortOrder.DESC
        }
    companion object {
        /**
         * Null or unknown text falls back to LATEST_LAST_MESSAGE, which sorts DESC.
         * "Channel_Name_Alphabetical" matches CHANNEL_NAME_ALPHABETICAL ignoring case and sorts
         * ASC.
         */
        fun fromValue(value: String?): MessageSortOrder {
            return MessageSortOrder.values().find {
                it.value.equals(value, true)
            } ?: LATEST_LAST_MESSAGE
        }
    }

}
