/*
 * Pairs each of the three message kinds with a four-letter code in value.
 */
package app.messagesync

enum class MessageType(val value: String) {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    companion object
}
