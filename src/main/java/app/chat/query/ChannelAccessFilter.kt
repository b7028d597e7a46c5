/*
 * Parses an access filter string ignoring case, and falls back to ALL when the text is null or
 * unknown.
 */
package app.chat.query

enum class ChannelAccessFilter constructor(val value: String) {
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private");
    companion object {
        fun fromValue(value: String?): ChannelAccessFilter {
            return ChannelAccessFilter.values().find { it.value.equals(value, true) } ?: ALL
        }
    }
}
