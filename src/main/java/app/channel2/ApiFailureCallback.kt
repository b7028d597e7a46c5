/*
 * Hands the exception of a failed API result to a CompletionNotifier; invoking it with any
 * non-Failure result throws on the cast.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class ApiFailureCallback(
    private val result: ApiResult<JsonObject>
) : (CompletionNotifier) -> Unit {
    override fun invoke(callback: CompletionNotifier) {
        callback.onComplete((result as ApiResult.Failure).exception)
    }
}
