/*
 * Names the fields a channel search can match. Its fromValue returns null for unknown text, with
 * no default.
 */
package app.chat.query

enum class ChannelSearchField constructor(val value: String) {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");
    companion object {
        fun fromValue(value: String): ChannelSearchField? {
            return ChannelSearchField.values().find { it.value.equals(value, true) }
        }
    }
}
