package app.command

import app.channel.state.ChatContext
import app.login.LoginInfo
import error.SendbirdException
import protocol.CommandType

/**
 * The server's answer to the socket login (LOGI): [Success] with the session it opened, or
 * [Failure] with the error it sent instead ("error": true, "message", "code").
 */
internal sealed class LoginCommand(payload: String) : ReceiveSBCommand(CommandType.LOGI, payload, false) {
    class Success(context: ChatContext, payload: String) : LoginCommand(payload) {
        val loginInfo = LoginInfo(context, json)
    }

    class Failure(payload: String) : LoginCommand(payload) {
        val error = errorOf(this)
    }
}

/** The error a command's JSON carries: its "message" and "code" (0 when there is none). */
internal fun errorOf(command: ReceiveSBCommand): SendbirdException =
    SendbirdException(
        command.json.getAsOrNull<String>("message"),
        command.json.getAsOrNull<Int>("code") ?: 0,
    )
