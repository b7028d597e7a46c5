/*
 * Passes the exception of the held Failure result to the notifier's onComplete; any other
 * ApiResult makes invoke throw a cast error.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class FailedRequestCallback(
    private val result: ApiResult<JsonObject>,
) : (CompletionNotifier) -> Unit {
    override fun invoke(callback: CompletionNotifier) {
        callback.onComplete((result as ApiResult.Failure).exception)
    }
}
