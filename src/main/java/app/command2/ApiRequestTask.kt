/*
 * Runs one channel request on a worker thread through RequestManager.sendApiRequest and hands the
 * outcome to an optional callback, converting a success value to a JsonObject.
 */
package app.command2

import request.ChannelRequest
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import java.util.concurrent.Callable

internal class ApiRequestTask(
    val manager: RequestManager,
    val request: ChannelRequest,
    val handler: ResultCallback<JsonObject>?,
    val requestId: String?
) : Callable<Unit> {

    override fun call() {
        val result = manager.sendApiRequest(request)
        when (result) {
            is ApiResult.Success -> {
                handler?.onResult(ApiResult.Success(result.value.asJsonObject))
            }
            is ApiResult.Failure -> {
                // Only failure unregisters the pending request id here; success leaves it
                // registered.
                requestId?.let { manager.removeRequestId(it) }
                handler?.onResult(result)
            }
        }
    }
}
