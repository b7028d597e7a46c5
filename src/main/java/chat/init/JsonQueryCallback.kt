/*
 * Wraps a successful ApiResult's JsonObject in a JsonPayloadWrapper, passing 0 as its second
 * argument, and hands it to a ChannelRefHandler with a null error; the cast requires a Success.
 */
package chat.init

import app.channel.broadcast.ChannelRefHandler
import app.channel2.JsonPayloadWrapper
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class JsonQueryCallback(
    private val result: ApiResult<JsonObject>,
) : (ChannelRefHandler) -> Unit {

    override fun invoke(handler: ChannelRefHandler) {
        handler.onResult(
            JsonPayloadWrapper((result as ApiResult.Success).value, 0),
            null
        )
    }
}
