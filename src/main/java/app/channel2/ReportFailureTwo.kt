/*
 * Passes the exception of a failed API result to a notifier; any non-Failure result makes the cast
 * throw.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

class ReportFailureTwo(val result: ApiResult<JsonObject>) : (CompletionNotifier) -> Unit {
    override fun invoke(p1: CompletionNotifier) {
        p1.onComplete((result as ApiResult.Failure).exception)
    }
}
