/*
 * Reports an API call's outcome to a completion listener.
 */
package message

import app.channel.broadcast.CompletionNotifier
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class ResultValueHandler(private val result: ApiResult<JsonObject>) : (CompletionNotifier) -> Unit {

    override fun invoke(it: CompletionNotifier) {
        // A success passes null and a failure passes its error.
        it.onComplete((result as? ApiResult.Failure)?.error)
    }
}
