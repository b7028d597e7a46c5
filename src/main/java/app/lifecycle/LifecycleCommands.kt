package app.lifecycle

import qm.Command

/** The app went to the background (ChatMain dispatches it; the connection starts its background expiry). */
internal object EnterBackgroundCommand : Command

/** The app came back to the foreground; [hasConnectionManager] while a connection is being kept. */
internal class EnterForegroundCommand(val hasConnectionManager: Boolean) : Command

/** The device's network came back; [hasConnectionManager] while a connection is being kept. */
internal class NetworkConnectedCommand(val hasConnectionManager: Boolean) : Command

/** The device's network went away. */
internal object NetworkDisconnectedCommand : Command
