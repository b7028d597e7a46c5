/*
 * Unfreezes a group channel when a JSON API call succeeds, then reports completion to a notifier
 * through the dispatcher; on failure it passes the exception on instead.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class ConnectCompletionHandler(
    private val owner: GroupChannel,
    private val handler: CompletionNotifier,
) : ResultCallback<JsonObject> {

    override fun onResult(r: ApiResult<JsonObject>) {
        val channel = owner
        val notifier = handler
        if (r is ApiResult.Success) {
            // The flag is cleared before the dispatch, so the notifier never observes the channel
            // still frozen after success.
            channel.isFrozen = false
            ResponseDispatcher.dispatch({ it.onComplete(null) }, notifier)
        } else if (r is ApiResult.Failure) {
            ResponseDispatcher.dispatch({ it.onComplete(r.exception) }, notifier)
        }
    }

}
