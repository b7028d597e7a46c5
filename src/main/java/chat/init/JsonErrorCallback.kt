/*
 * Delivers the error of a failed ApiResult to a MessageResultHandler with no value; callers must
 * pass a Failure, since the cast throws on a Success.
 */
package chat.init

import app.channel.broadcast.MessageResultHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class JsonErrorCallback(
    private val result: ApiResult<JsonObject>,
) : (MessageResultHandler) -> Unit {

    override fun invoke(handler: MessageResultHandler) {
        handler.onResult(
            null,
            (result as ApiResult.Failure).error
        )
    }
}
