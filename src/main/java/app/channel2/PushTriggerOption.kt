/*
 * Push trigger settings with wire strings. fromValue matches case-insensitively and falls back to
 * ALL for null or unrecognised values.
 */
package app.channel2

enum class PushTriggerOption(val value: String) {

    ALL("all"),

    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),

    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),

    OFF("off");


    companion object {
        fun fromValue(value: String?): PushTriggerOption {
            return values().firstOrNull { it.value.equals(value, true) } ?: ALL
        }
    }

}
