package lifecycle

import app.lifecycle.EnterBackgroundCommand
import app.lifecycle.EnterForegroundCommand
import app.lifecycle.NetworkConnectedCommand
import app.lifecycle.NetworkDisconnectedCommand

/** The app came back to the foreground: the background expiry timer stops. */
internal typealias StopBackgroundTimer = EnterForegroundCommand

/** The app went to the background: the connection stays up until the session's expiry timer runs out. */
internal typealias StartBackgroundTimer = EnterBackgroundCommand

/** The network is back: the connection may come back. */
internal typealias ResumeCommand = NetworkConnectedCommand

/** The network is lost: the socket is closed and the state follows. */
internal typealias SuspendCommand = NetworkDisconnectedCommand
