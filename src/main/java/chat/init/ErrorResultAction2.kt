/*
 * Passes the exception of a failed ApiResult to a ResultItemHandler with no item; a non-Failure
 * result makes the cast throw.
 */
package chat.init

import app.channel.broadcast.ResultItemHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

private class ErrorResultAction2(
    private val result: ApiResult<JsonObject>
) : (ResultItemHandler) -> Unit {
    override fun invoke(it: ResultItemHandler) = it.onResult(null, (result as ApiResult.Failure).exception)
}
