/*
 * Passes an ApiResult failure's error to a ResultValueHandler with a null value; a Success would
 * make the cast throw, so callers must check first.
 */
package chat.init

import app.channel.broadcast.ResultValueHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class ObjectErrorCallback(
    private val result: ApiResult<JsonObject>,
) : (ResultValueHandler) -> Unit {

    override fun invoke(handler: ResultValueHandler) =
        handler.onResult(
            null,
            (result as ApiResult.Failure).error
        )
}
