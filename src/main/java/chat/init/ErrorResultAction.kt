/*
 * Reports a failed ApiResult to a ChannelUrlResultHandler as an error with no channel or message.
 * The result must be a Failure, or the cast throws.
 */
package chat.init

import app.channel.broadcast.ChannelUrlResultHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class ErrorResultAction(
    private val result: ApiResult<JsonObject>
) : (ChannelUrlResultHandler) -> Unit {
    override fun invoke(it: ChannelUrlResultHandler) = it.onResult(null, null, (result as ApiResult.Failure).exception)
}
