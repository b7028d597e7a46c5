/*
 * Singleton that fails a UserResultHandler with error code 800100, building the message at call
 * time so it reports the current ConnectionHelper init and database-setup flags.
 */
package chat.init

import app.channel.broadcast.UserResultHandler
import error.SendbirdException

internal object InitPendingErrorCallback : (UserResultHandler) -> Unit {
    override fun invoke(handler: UserResultHandler): Unit =
        handler.onResult(
            null, SendbirdException(
                message = "SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=${ConnectionHelper.isInitCalled()}, db setup complete (if use local caching)=${ConnectionHelper.dbSetupComplete}.)",
                code = 800100
            )
        )
}
