package viewmodels

import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ErrorCallback
import error.SendbirdException

/** Hands the outcome of a moderation request (null, or the error) to the screen's [handler]. */
class ActionHandler(private val handler: ErrorCallback?, private val kind: Int) : CompletionNotifier {
    override fun onComplete(e: SendbirdException?) {
        handler?.onError(e)
    }
}
