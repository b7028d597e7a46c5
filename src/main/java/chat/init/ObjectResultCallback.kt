/*
 * Wraps a successful ApiResult's JsonObject in a TaggedHolder and gives it to a ResultValueHandler
 * with no error; the cast throws unless the result is a Success.
 */
package chat.init

import app.channel.broadcast.ResultValueHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import analytics.TaggedHolder

internal class ObjectResultCallback(
    private val result: ApiResult<JsonObject>,
) : (ResultValueHandler) -> Unit {

    override fun invoke(handler: ResultValueHandler) =
        handler.onResult(
            TaggedHolder((result as ApiResult.Success).value),
            null
        )
}
