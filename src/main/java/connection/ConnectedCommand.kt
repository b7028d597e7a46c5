package connection

import app.login.LoginInfo
import qm.Command

/**
 * The connection came up; the event dispatcher hands it to its listeners (the request queue, the
 * collections, the stat collector).
 */
internal abstract class ConnectedCommand : Command

/** Connected by a login on the socket, with what the server answered to it. */
internal class LoginCommand(val sessionInfo: LoginInfo) : ConnectedCommand()
