/*
 * Reply-inclusion modes, each carrying a lowercase string value.
 */
package message

enum class ReplyType(val value: String) {
    NONE(value = "none"),
    ALL(value = "all"),
    ONLY_REPLY_TO_CHANNEL(value = "only_reply_to_channel");

    internal companion object
}
