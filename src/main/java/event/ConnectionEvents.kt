package event

import connection.DisconnectReason
import error.SendbirdException
import qm.Command
import socket.ConnectionCommand

/**
 * A change of the connection state that the state machine dispatches to the SDK's listeners (the
 * request queue, the session, the collections).
 */
internal sealed class ConnectionEvent : Command

/** A connect attempt started for [appId]. */
internal class ConnectingEvent(val appId: String?, val wsHost: String?) : ConnectionEvent()

/** Connected by a fresh login. */
internal class ConnectEvent(val command: ConnectionCommand.Login) : ConnectionEvent()

/** Connected again by a reconnect. */
internal class CommandEvent(val command: ConnectionCommand.Login) : ConnectionEvent()

/** The connect attempt failed. */
internal class FailedEvent(val error: SendbirdException) : ConnectionEvent()

/** The socket was closed for a while (background, no network); a resume brings it back. */
internal object ClosedEvent : ConnectionEvent()

/** A reconnect started; [isManual] when the app asked for it. */
internal class ReconnectEvent(val isManual: Boolean) : ConnectionEvent()

/** The connection ended for [reason]. */
internal class DisconnectEvent(val reason: DisconnectReason) : ConnectionEvent()
