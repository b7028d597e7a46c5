/*
 * Connect, disconnect and reconnect callbacks; disconnection and reconnect failure carry nullable
 * causes.
 */
package app.channel.broadcast

interface ConnectionHandler {
    fun onConnected()
    fun onReconnectStarted()
    fun onDisconnected(cause: String?)
    fun onReconnectSucceeded()
    fun onReconnectFailed(cause: String?)
}
