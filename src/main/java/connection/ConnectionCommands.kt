package connection

import error.SendbirdException
import qm.Command

/*
 * The connection's other events, beside ConnectedCommand and LoginCommand: the event dispatcher
 * hands them to ChatMain, the session manager and the request queue (RequestManager), which open
 * or close their gates on them.
 */

/** A connect for [userId] has started. */
internal class ConnectingCommand(val userId: String, val accessToken: String?) : Command

/** The socket was lost and is being opened again. */
internal object ReconnectingCommand : Command

/** Connected again after a loss, with the session kept. */
internal class ReconnectedCommand : ConnectedCommand()

/** The kept connection came back after a pause (the app back in the foreground). */
internal class ResumedCommand : ConnectedCommand()

/** Every reconnect attempt failed. */
internal object ReconnectFailedCommand : Command

/** A connect failed with [error]. */
internal class ConnectFailedCommand(val error: SendbirdException) : Command

/** The connection was closed by a disconnect call. */
internal object DisconnectedCommand : Command

/** The socket closed on its own. */
internal object ClosedCommand : Command

/** The connection is paused (kept, but not in use while the app is in the background). */
internal object PausedCommand : Command

/** The user logged out for [reason]: sessions, gates and caches are cleared. */
internal class LogoutCommand(val reason: DisconnectReason) : Command

/** The app's active state changed; [active] while it is in use. */
internal class ActiveStateCommand(val active: Boolean) : Command
