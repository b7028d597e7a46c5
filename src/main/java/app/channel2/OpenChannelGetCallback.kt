/*
 * Turns the result of an open channel API call into a handler callback. A success response is
 * cached as an open channel and delivered, and a failure delivers its exception. Both outcomes go
 * through the dispatcher inside an OpenChannelEnterInvoker.
 */
package app.channel2

import app.channel.broadcast.OpenChannelResultHandler
import app.channel.ChannelEventHandler
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class OpenChannelGetCallback<T>(
    private val channelFetcher: ChannelEventHandler,
    private val handler: OpenChannelResultHandler,
) : ResultCallback<JsonObject> {

    override fun onResult(response: ApiResult<JsonObject>) {
        val isSuccess = response is ApiResult.Success
        val resultHandler = handler
        val invoker: OpenChannelEnterInvoker
        if (isSuccess) {
            val type = ChannelType.OPEN
            val json = (response as ApiResult.Success<*>).value as JsonObject
            // The channel is cached as OPEN with insert true. The cast to OpenChannel
            // below relies on that type.
            val channel = channelFetcher.cacheManager.createOrUpdateChannel(type, json, dirty = false, insert = true)
            invoker = OpenChannelEnterInvoker(channel as OpenChannel, null)
        } else {
            // A result that is neither Success nor Failure ends here without notifying the
            // handler.
            if (response !is ApiResult.Failure) {
                return
            }
            invoker = OpenChannelEnterInvoker(null, response.exception)
        }
        // Exactly one invoker has been built by this point, so the handler is notified once.
        ResponseDispatcher.dispatch(invoker, resultHandler)
    }
}
