/*
 * Filter values for a member's muted state, each paired with its string form.
 */
package chat.channel.request

enum class MutedFilter(val value: String) {
    ALL("all"),
    MUTED("muted"),
    UNMUTED("unmuted")
}
