/*
 * Fails an InitListener with code 800100, the same code NotifyInitError uses, and a fixed
 * IllegalStateException message about an init run cut short by a later init call.
 */
package chat.init

import app.channel.broadcast.InitListener
import error.SendbirdException

internal object NotifyInitInterrupted : (InitListener) -> Unit {

    override fun invoke(delegate: InitListener) {
        delegate.onInitFailed(
            SendbirdException(
                800100,
                IllegalStateException("ChatMainExecutor is disabled. Current init process interrupted from consecutive SendbirdChat.init() call.")
            )
        )
    }
}
