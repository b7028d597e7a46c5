/*
 * Reports a failed API result's exception to the handler, with no channel list.
 */
package app.chat.query

import app.channel.broadcast.OpenChannelListResultHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class ResultSetter(val result: ApiResult<JsonObject>) : (OpenChannelListResultHandler) -> Unit {
    override fun invoke(handler: OpenChannelListResultHandler) {
        // Callers must pass an ApiResult.Failure, because any other result fails this cast.
        handler.onResult(null, (result as ApiResult.Failure).exception)
    }

}
