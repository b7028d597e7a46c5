/*
 * Resolves a channel by URL, reading the client's cache first and sending an API request only when
 * the cache holds no clean FeedChannel. The response is merged into the cache through
 * createOrUpdateChannel. The channel or the caught SendbirdException is then posted to the
 * callback through ResponseDispatcher.
 */
package app.channel2

import app.channel.broadcast.OpenChannelEntryHandler
import app.channel.ChannelEventHandler as ChannelManager
import app.common.IllegalBranchException
import app.log.Logger2
import chat.feedchannel.FeedChannelRequest
import request.ChannelRequest
import channel.request.GetChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import error.InvalidArgumentException
import error.SendbirdException
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class FetchChannelTask(
        val client: ChannelManager,
        val channelType: ChannelType,
        val channelUrl: String,
        val callback: OpenChannelEntryHandler
): Function0<Unit> {


    override fun invoke() {

        val requestQueue = client.requestQueue
        val cacheManager = client.cacheManager

        var channel: BaseChannel? = null

        try {
            // An empty URL is rejected before any cache or network access and is reported through
            // the catch below.
            if (channelUrl.isNullOrEmpty()) {
                val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                Logger2.warn(e.message!!)
                throw e
            }

            channel = cacheManager.getChannelFromCache(channelUrl)

            // A request is sent when the cache has no FeedChannel for this URL, or when the cached
            // one is marked dirty.
            if (channel as? FeedChannel == null || channel.isDirty) {
                var request: ChannelRequest? = null
                when(channelType) {
                    ChannelType.OPEN    -> request = OpenChannelDetailRequest(channelUrl, false)
                    ChannelType.GROUP   -> request = GetChannelRequest(channelUrl, false)
                    ChannelType.FEED    -> request = FeedChannelRequest(channelUrl, false)
                    else -> throw IllegalBranchException()
                }
                Logger2.dev("${channelUrl}fetching channel from api: ")

                // Waits on the returned future, so this call does not return until the response is
                // in.
                val future = requestQueue.sendRequestWithId(request, null)!!
                val async = future.get()
                if (async is ApiResult.Success) {
                    Logger2.dev("return from remote")
                    channel = cacheManager.createOrUpdateChannel(channelType, async.value!!, false, true) as? FeedChannel
                        ?: throw InvalidArgumentException("channelType should be FEED.")
                }
                else if (async is ApiResult.Failure) {
                    // On a failed request, a dirty cached FeedChannel is still returned instead of
                    // the error.
                    if (channel is FeedChannel) {
                        Logger2.dev("${channel.url}remote failed. return dirty cache ")
                    }
                    else {
                        throw (async as ApiResult.Failure).exception
                    }
                }
                else throw IllegalBranchException()
            }
            else {
                Logger2.dev("${channel.url}fetching channel from cache: ")
            }
        }
        catch (ex: SendbirdException) {
            // The return keeps the success post below from also firing after an error has been
            // delivered.
            ResponseDispatcher.post({ it.onResult(null, ex) }, callback)
            return
        }

        val feedChannel = channel as FeedChannel
        ResponseDispatcher.post({ it.onResult(feedChannel, null) }, callback)
    }

}
