/*
 * When invoked, completes the notifier with the held Failure's exception; a result of any other
 * ApiResult kind fails the cast.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class FailureResultCallback(
    private val result: ApiResult<JsonObject>
) : (CompletionNotifier) -> Unit {
    override fun invoke(p1: CompletionNotifier) {
        p1.onComplete((result as ApiResult.Failure).exception)
    }
}
