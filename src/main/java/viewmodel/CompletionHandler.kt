package viewmodel

import callback.FragmentCallback
import error.SendbirdException

/**
 * Hands the outcome of a chat request on; [kind] 0 (the only one): to the screen's [FragmentCallback].
 * It serves as the SDK's completion handler of a cancelled automatic sending too.
 */
class CompletionHandler(private val target: Any?, private val kind: Int) : app.channel.broadcast.CompletionHandler {
    override fun onComplete(e: SendbirdException?) {
        (target as FragmentCallback).onResult(e)
    }
}
