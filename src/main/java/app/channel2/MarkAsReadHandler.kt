package app.channel2

import app.channel.ChannelEventHandler
import app.channel.broadcast.CompletionNotifier
import app.command3.ResultCallback
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class MarkAsReadHandler(val channel: FeedChannel) : ResultCallback<ApiResult<JsonObject>> {

    val handler: CompletionNotifier? = null

    val broadcast = false

    override fun onResult(response: ApiResult<JsonObject>)
    {
        if (response is ApiResult.Success) {

            val currentUser = channel.context.getCurrentUser()
            val ch = channel.groupChannel
            if (currentUser != null) {
                val json0 = response.value.asJsonObject

                var ts: Long? = null
                if (json0.has("ts")) {
                    try {

                        val json = json0["ts"]
                        if (json !is JsonPrimitive) {
                            ts = if (json is JsonObject) {
                                json as Long
                            } else if (json is JsonArray) {
                                json as Long
                            } else {
                                null
                            }
                        } else {
                            try {
                                ts = json.asLong
                            } catch (ex: Exception) {
                                if (json !is JsonNull) Logger2.dev("Json parse expected : ${Long::class.simpleName}, actual: $json")
                                ts = null
                            }
                        }
                    } catch (ex: Exception) {
                        Logger2.debugException(ex)
                        ts = null
                    }
                }
                ts?.let {
                    Logger2.dev("markAsRead prev-myLastRead: ${ch.myLastRead}, ts: $it")

                    if (ch.shouldUpdateLastRead(it, currentUser.userId)) {
                        channel.notifyMyLastReadUpdated2()
                    }
                }
            }

            val unreadMessageCount = ch.unreadMessageCount
            Logger2.dev("unreadMessageCount: $unreadMessageCount, broadcast: $broadcast")

            if (ch.unreadMessageCount > 0 || broadcast) {
                ch.unreadMessageCount = 0
                ch.unreadMentionCount = 0

                ch.getChannelManager().cacheManager.markChannelUpdated(channel, true)
                ch.getChannelManager().addHandler(true, fun(channelHandler: ChannelEventHandler) { channelHandler.onChannelChanged(channel) })
            }

            ResponseDispatcher.post(fun(handler: CompletionNotifier) { handler.onComplete(null) }, handler)
        }
        else if (response is ApiResult.Failure) {
            ResponseDispatcher.post({ it.onComplete(response.exception) }, handler)
        }
    }
}
