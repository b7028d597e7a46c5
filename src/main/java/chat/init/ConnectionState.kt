/*
 * Lists three connection states: connecting, open and closed.
 */
package chat.init

internal enum class ConnectionState {
    CONNECTING, OPEN, CLOSED
}
