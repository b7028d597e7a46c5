/*
 * Reports a failed API result's error to a CompletionNotifier. It must be built with a Failure, or
 * the cast throws.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class ErrorReporter constructor(private val r: ApiResult<JsonObject>) : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        handler.onComplete((r as ApiResult.Failure).error)
    }

}
