/*
 * Resolves a channel URL to a GroupChannel and hands the result to a callback. An empty URL is
 * rejected first. A clean cached GroupChannel is returned without a network call. Otherwise a
 * detail request matching the channel type is sent and the caller waits for the reply, which is
 * merged into the cache. If that request fails, a dirty cached copy is still returned. The channel
 * or the SendbirdException reaches the callback wrapped in a GroupChannelRelay.
 */
package app.channel2

import app.channel.ChannelEventHandler
import app.channel.broadcast.GroupChannelResultHandler
import app.log.Logger2
import chat.openchannel.OpenChannelDetailRequest
import channel.request.GetChannelRequest
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.InvalidArgumentException
import error.SendbirdException
import chat.feedchannel.FeedChannelRequest
import util.executor.ApiResult
import util.executor.ResponseDispatcher

internal class ChannelFetchTask constructor(private val client: ChannelEventHandler, private val type: ChannelType, private val channelUrl: String, private val callback: GroupChannelResultHandler) : () -> Unit {

    override fun invoke() {
        var channel: GroupChannel? = null
        try {
            // An empty URL is rejected before the cache or network is touched.
            if (channelUrl.isEmpty()) {
                val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                Logger2.warn(e.message)
                throw e
            }
            val cached = client.cacheManager.getChannel(channelUrl)
            // Only a non-dirty GroupChannel counts as a cache hit. A dirty one, another channel
            // kind or null falls through to the remote fetch.
            if (cached is GroupChannel && !cached.isDirty) {
                Logger2.dev(cached.url + "fetching channel from cache: ")
                channel = cached
            } else {
                // The request class follows the ChannelType. The when is exhaustive, so adding an
                // enum value needs a branch here.
                val request = when(type) {
                    ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, false)
                    ChannelType.GROUP -> GetChannelRequest(channelUrl, false)
                    ChannelType.FEED -> FeedChannelRequest(channelUrl, false)
                }
                Logger2.dev(channelUrl + "fetching channel from api: ")
                // get() blocks this thread until the queued request completes.
                val r = client.requestQueue.sendRequestWithId(request, null)!!.get() as ApiResult<JsonObject>
                when (r) {
                    is ApiResult.Success -> {
                        Logger2.dev("return from remote")
                        channel = client.cacheManager.createOrUpdateChannel(type, r.value, false, true) as GroupChannel
                    }
                    is ApiResult.Failure -> {
                        // With no cached GroupChannel to fall back on, the failure is rethrown and
                        // dispatched as an error.
                        if (cached !is GroupChannel) throw r.exception
                        Logger2.dev(cached.url + "remote failed. return dirty cache ")
                        channel = cached
                    }
                }
            }
        } catch (e: SendbirdException) {
            // The return stops the success dispatch below from also firing.
            ResponseDispatcher.dispatch(GroupChannelRelay(null, e), callback)
            return
        }
        ResponseDispatcher.dispatch(GroupChannelRelay(channel, null), callback)
    }

}
