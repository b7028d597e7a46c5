/*
 * Hands the error of a failed API call, with no result, to a list result handler.
 */
package message

import app.channel.broadcast.ListResultHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

private class SuccessCallback(private val result: ApiResult<JsonObject>) : (ListResultHandler) -> Unit {

    override fun invoke(it: ListResultHandler) {
        // The cast requires result to be a Failure.
        it.onResult(null, (result as ApiResult.Failure).error)
    }
}
