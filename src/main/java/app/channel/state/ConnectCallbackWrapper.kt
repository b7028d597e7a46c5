/*
 * Forwards a connect result to the main object's setupLocalCachingAndNotify with apiHost,
 * connectId and the handler. LoginHandler gives it to the manager it builds after destroying the
 * old one.
 */
package app.channel.state

import app.channel.broadcast.UserCallback
import app.channel.member.User
import error.SendbirdException

internal class ConnectCallbackWrapper(
    private val main: ChatMain,
    private val apiHost: String?,
    private val connectId: String,
    private val handler: UserCallback?
) :
    UserCallback {

    override fun onResult(
        user: User?,
        error: SendbirdException?
    ) = main.setupLocalCachingAndNotify(
        user = user,
        apiHost,
        error,
        connectId,
        handler
    )
}
