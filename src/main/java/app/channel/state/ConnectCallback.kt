/*
 * Receives a connect attempt's result and logs the user and error. It then forwards both, together
 * with apiHost, connectId and the caller's handler, to the main object's
 * setupLocalCachingAndNotify.
 */
package app.channel.state

import app.channel.broadcast.UserCallback
import app.log.Logger2
import app.channel.member.User
import error.SendbirdException

internal class ConnectCallback(
    private val main: ChatMain,
    private val apiHost: String?,
    private val connectId: String,
    private val handler: UserCallback?
) :
    UserCallback {

    override fun onResult(
        user: User?,
        error: SendbirdException?
    ) {
        Logger2.dev("connect result : $user, e: $error")
        main.setupLocalCachingAndNotify(
            user = user,
            apiHost,
            error,
            connectId,
            handler
        )
    }
}
