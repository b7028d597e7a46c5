package app.callback

import app.channel.member.User
import error.SendbirdException

/** Hears how a connect attempt ended: the signed-in user, or the error that stopped it. */
fun interface ConnectHandler {
    fun onConnected(user: User?, e: SendbirdException?)
}
