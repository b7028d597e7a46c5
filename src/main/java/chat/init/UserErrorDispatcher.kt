/*
 * Forwards a captured user and error, either possibly null, unchanged to a UserResultHandler's
 * onResult on each invoke.
 */
package chat.init

import app.channel.broadcast.UserResultHandler
import app.channel.member.User
import error.SendbirdException

internal class UserErrorDispatcher(private val user: User?, private val error: SendbirdException?) : (UserResultHandler) -> Unit {
    override fun invoke(handler: UserResultHandler): Unit =
        handler.onResult(user, error)
}
