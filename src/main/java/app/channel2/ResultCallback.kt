package app.channel2

import app.channel.broadcast.CompletionNotifier
import util.executor.ApiResult

/**
 * Valid only for a Failure result (of a JSON response or of a received command); any other
 * ApiResult makes invoke throw.
 */
internal class ResultCallback(private val result: ApiResult<*>): (CompletionNotifier) -> Unit {
    override fun invoke(callback: CompletionNotifier) {
        callback.onComplete((result as ApiResult.Failure).exception)
    }
}
