/*
 * Filter values for a member's operator role, each paired with its string form.
 */
package chat.channel.request

enum class OperatorFilter(val value: String) {
    ALL("all"),
    OPERATOR("operator"),
    NONOPERATOR("nonoperator")
}
