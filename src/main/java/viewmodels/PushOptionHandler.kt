package viewmodels

import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ErrorCallback
import error.SendbirdException

/**
 * Hands the outcome of changing a channel's push option (null, or the error) to the screen's
 * [handler]; [enable] says whether pushes were being turned on.
 */
class PushOptionHandler(private val handler: ErrorCallback?, private val enable: Boolean) : CompletionNotifier {
    override fun onComplete(e: SendbirdException?) {
        handler?.onError(e)
    }
}
