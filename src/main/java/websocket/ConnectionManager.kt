package websocket

import app.command.SendSBCommand
import error.SendbirdException
import listener.ListenerHandle
import util.executor.AnchorPoint
import java.util.concurrent.atomic.AtomicReference

/**
 * The chat socket as the SDK drives it: connect with the user id and token (or the session key),
 * send commands, keep it alive with pings, and tell the listeners what happens to it.
 */
internal interface ConnectionManager : ListenerHandle<MessageListener> {
    enum class ConnectionState {
        IDLE,
        CONNECTING,
        CONNECTED,
        CLOSED,
    }

    /** Where the current socket stands (CLOSED once it is lost or closed). */
    val connectionState: AtomicReference<ConnectionState>

    /** Returns the new socket's id, or the current one when a connect is already under way. */
    @Throws(SendbirdException::class)
    fun connect(userIdSessionTokenPair: AnchorPoint<Pair<String?, String?>, String?>, customWsHostUrl: String?): String?

    @Throws(SendbirdException::class)
    fun sendCommand(command: SendSBCommand)

    fun disconnect()

    fun startPinger()

    /** Stops the pings; the socket stays as it is. */
    fun stop()

    fun removeListener(listener: MessageListener)
}
