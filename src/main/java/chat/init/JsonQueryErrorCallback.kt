/*
 * Reports an ApiResult failure to a ChannelRefHandler as a null result plus its error; only valid
 * for a Failure, since the cast throws otherwise.
 */
package chat.init

import app.channel.broadcast.ChannelRefHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class JsonQueryErrorCallback(
    private val result: ApiResult<JsonObject>,
) : (ChannelRefHandler) -> Unit {

    override fun invoke(handler: ChannelRefHandler) =
        handler.onResult(
            null,
            (result as ApiResult.Failure).error
        )
}
