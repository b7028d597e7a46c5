/*
 * Looks up a channel by URL and reports it to an open channel result handler, running
 * synchronously when invoked. A clean cached OpenChannel is returned without any request.
 * Otherwise a request matching the channel type is sent and awaited, and the response is stored in
 * the cache. A SendbirdException from any step, including a failed request with no cached open
 * channel to fall back on, is reported to the handler as an error.
 */
package app.channel2

import request.ChannelRequest
import chat.feedchannel.FeedChannelRequest
import channel.request.GetChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import app.channel.ChannelEventHandler
import app.channel.broadcast.OpenChannelResultHandler
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.InvalidArgumentException
import error.SendbirdException
import kotlin.jvm.internal.Lambda
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class OpenChannelFetchTask(
    private val channelFetcher: ChannelEventHandler,
    private val channelType: ChannelType,
    private val channelUrl: String,
    private val handler: OpenChannelResultHandler
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val request: ChannelRequest
        var channel: BaseChannel? = null
        try {
            val fetcher = channelFetcher
            val type = channelType
            val url = channelUrl
            // An empty URL is logged and thrown before any cache or network access.
            if (url.isEmpty()) {
                val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                Logger2.w(e.message)
                throw e
            }
            val cached = fetcher.cacheManager.getChannelFromCache(url)
            channel = cached
            // A cached channel that is dirty, or is not an OpenChannel, falls through to the
            // remote fetch.
            if (cached is OpenChannel && !cached.isDirty) {
                Logger2.dev(cached.url + "fetching channel from cache: ")
            } else {
                when (type) {
                    ChannelType.OPEN -> {
                        request = OpenChannelDetailRequest(url, false)
                    }
                    ChannelType.GROUP -> {
                        request = GetChannelRequest(url, false)
                    }
                    ChannelType.FEED -> {
                        request = FeedChannelRequest(url, false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Logger2.dev(url + "fetching channel from api: ")
                // The request's future is awaited with get, so this blocks the calling thread
                // until the API answers.
                val result = fetcher.requestQueue.sendRequestWithId(request, null)!!.get() as ApiResult<*>
                if (result is ApiResult.Success) {
                    val json = result.value as JsonObject
                    Logger2.dev("return from remote")
                    // The fresh JSON replaces the cache entry, stored as not dirty with insert
                    // enabled.
                    val fetched = fetcher.cacheManager.createOrUpdateChannel(type, json, dirty = false, insert = true)
                    channel = fetched as OpenChannel
                } else {
                    if (result !is ApiResult.Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // On a failed request a dirty cached open channel is still returned.
                    if (cached is OpenChannel) {
                        Logger2.dev(
                            cached.url + "remote failed. return dirty cache "
                        )
                    } else {
                        // With no cached open channel to fall back on, the failure's exception is
                        // thrown and reported by the catch below.
                        throw result.exception
                    }
                }
            }
        } catch (e: SendbirdException) {
            ResponseDispatcher.dispatch(ErrorCallback(null, e), handler)
            return
        }
        // Here channel is the clean cache hit, the freshly fetched channel or the dirty cached
        // fallback, and it is delivered with a null error.
        ResponseDispatcher.dispatch(ErrorCallback(channel as OpenChannel?, null), handler)
    }
}
