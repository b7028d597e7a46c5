/*
 * Starts the main object's local caching jobs for the error and connectId, then hands the user and
 * error to the handler. With no handler, call returns null.
 */
package app.channel.state

import app.channel.broadcast.UserCallback
import app.channel.member.User
import error.ChatException
import java.util.concurrent.Callable

internal class NotifyConnectResult(
    private val main: ChatMain,
    private val error: ChatException?,
    private val connectId: String,
    private val handler: UserCallback?,
    private val user: User?
) : Callable<Unit?> {

    override fun call(): Unit? {
        main.startLocalCachingJobs(error, connectId)
        return handler?.onResult(user, error)
    }
}
