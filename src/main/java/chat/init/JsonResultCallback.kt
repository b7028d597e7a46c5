/*
 * Turns a successful ApiResult's JsonObject into a MessageEvent and passes it to a
 * MessageResultHandler with a null error; the unchecked cast requires a Success.
 */
package chat.init

import app.channel.broadcast.MessageResultHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.MessageEvent
import util.executor.ApiResult

internal class JsonResultCallback(
    private val result: ApiResult<JsonObject>,
) : (MessageResultHandler) -> Unit {

    override fun invoke(handler: MessageResultHandler) {
        handler.onResult(
            MessageEvent((result as ApiResult.Success).value),
            null
        )
    }
}
