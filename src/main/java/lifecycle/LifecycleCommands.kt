package lifecycle

import qm.Command

/** The app came back to the foreground: the background expiry timer stops. */
internal object StopBackgroundTimer : Command

/** The app went to the background: the connection stays up until the session's expiry timer runs out. */
internal object StartBackgroundTimer : Command

/** The connection may come back (network back, app resumed). */
internal object ResumeCommand : Command

/** The connection is to be suspended (network lost): the socket is closed and the state follows. */
internal object SuspendCommand : Command
