/*
 * Parses an unread filter string ignoring case, and returns ALL for null or unknown text.
 */
package app.chat.query

enum class UnreadFilter constructor(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");
    companion object {
        fun fromValue(value: String?): UnreadFilter {
            return UnreadFilter.values().find { it.value.equals(value, true) } ?: ALL
        }
    }
}
