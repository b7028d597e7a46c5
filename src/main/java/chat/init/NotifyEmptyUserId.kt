/*
 * Fails a UserResultHandler with an InvalidArgumentException for an empty userId, logging the
 * message first and passing a null user.
 */
package chat.init

import app.channel.broadcast.UserResultHandler
import app.log.Logger2
import error.InvalidArgumentException

internal object NotifyEmptyUserId : (UserResultHandler) -> Unit {
    override fun invoke(delegate: UserResultHandler) {
        val e = InvalidArgumentException("userId is empty.")
        Logger2.warn(e.message.toString())
        delegate.onResult(null, e)
    }
}
