/*
 * Singleton that fails a UserCallback with error 800100, the same code the init-pending callback
 * uses; the message is built per call from the current ConnectionHelper init and database-setup
 * flags.
 */
package chat.init

import app.channel.broadcast.UserCallback
import error.SendbirdException

internal object NotReadyErrorCallback : (UserCallback) -> Unit {
    override fun invoke(handler: UserCallback) =
        handler.onResult(
            null, SendbirdException(
                message = "SendbirdChat is not ready yet..(SendbirdChat.init() called=${ConnectionHelper.isInitCalled()}, db setup complete (if use local caching)=${ConnectionHelper.dbSetupComplete}.)",
                code = 800100
            )
        )
}
