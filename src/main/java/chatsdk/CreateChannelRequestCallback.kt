package chatsdk

import app.channel.ChannelEventHandler
import app.channel.broadcast.OpenChannelResultHandler
import app.channel2.ChannelType
import app.channel2.OpenChannel
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import util.executor.ResponseDispatcher

/**
 * The response of an open channel create request: the channel the server returns goes into the
 * local cache and then, on the main thread, to [handler]; a failure hands it the error.
 */
class CreateChannelRequestCallback(
    private val channelManager: ChannelEventHandler,
    private val handler: OpenChannelResultHandler?
) : ResultCallback<JsonObject> {
    override fun onResult(result: ApiResult<JsonObject>) {
        when (result) {
            is ApiResult.Success -> {
                val channel = channelManager.cacheManager
                    .createOrUpdateChannel(ChannelType.OPEN, result.value, false, true) as OpenChannel
                ResponseDispatcher.dispatch({ it.onResult(channel, null) }, handler)
            }
            is ApiResult.Failure -> ResponseDispatcher.dispatch({ it.onResult(null, result.exception) }, handler)
        }
    }
}
