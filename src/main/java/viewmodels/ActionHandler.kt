package viewmodels

import app.channel.broadcast.CompletionNotifier
import error.SendbirdException

/** Hands the outcome of a moderation request (null, or the error) to the screen's [handler]. */
class ActionHandler(private val handler: CompletionNotifier?, private val kind: Int) : CompletionNotifier {
    override fun onComplete(e: SendbirdException?) {
        handler?.onComplete(e)
    }
}
