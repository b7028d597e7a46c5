/*
 * Singleton that, each time it runs, creates an InvalidArgumentException for an empty userId, logs
 * its message as a warning, and fails the UserCallback with it.
 */
package chat.init

import app.channel.broadcast.UserCallback
import error.InvalidArgumentException
import app.log.Logger2

internal object UserIdEmptyCallback : (UserCallback) -> Unit {
    override fun invoke(handler: UserCallback) {
        val error = InvalidArgumentException("userId is empty.").also {
            Logger2.warn(it.message)
        }
        handler.onResult(null, error)
    }
}
