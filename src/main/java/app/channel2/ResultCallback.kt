package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Valid only for a Failure result; any other ApiResult makes invoke throw.
 */
internal class ResultCallback(private val result: ApiResult<JsonObject>): (CompletionNotifier) -> Unit {
    override fun invoke(callback: CompletionNotifier) {
        callback.onComplete((result as ApiResult.Failure).exception)
    }
}
