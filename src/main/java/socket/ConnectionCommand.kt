package socket

import app.login.LoginInfo
import error.SendbirdException
import qm.Command

/**
 * The server's answer to the socket login, as the connection state machine gets it from the event
 * dispatcher: Login with what the server sent, or Error when the login was refused.
 */
internal sealed class ConnectionCommand : Command {
    class Login(val loginInfo: LoginInfo) : ConnectionCommand() {
        override fun toString(): String = "ConnectionCommand.Login(user=${loginInfo.jsonHelper.userId})"
    }

    class Error(val error: SendbirdException) : ConnectionCommand() {
        override fun toString(): String = "ConnectionCommand.Error(code=${error.code}, message=${error.message})"
    }
}
