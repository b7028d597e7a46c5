/*
 * Message type filters, each paired with the string code it stands for.
 */
package app.channel2

enum class MessageTypeFilter(val value: String) {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM");

    companion object
}
