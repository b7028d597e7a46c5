/*
 * Forwards a connect attempt's user and error, with apiHost, connectId and the caller's handler,
 * to the main object's setupLocalCachingAndNotify. ConnectTask uses it when the same user connects
 * again.
 */
package app.channel.state

import app.channel.broadcast.UserCallback
import app.channel.member.User
import error.SendbirdException

internal class ConnectCallbackSimple(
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
