/*
 * Completes a CompletionNotifier with the held result's exception; the result must be a Failure,
 * or the cast in invoke throws.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class ErrorResultCallback(private val result: ApiResult<JsonObject>): (CompletionNotifier) -> Unit {
    override fun invoke(callback: CompletionNotifier) {
        callback.onComplete((result as ApiResult.Failure).exception)
    }
}
