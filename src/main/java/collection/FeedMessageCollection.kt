package collection

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channelquery.MessageListParams
import app.events.EventDispatcher
import app.log.Logger2
import app.messagesync.MessageSender
import app.stats.StatManager
import chat.feedchannel.FeedChannelRequest
import error.InvalidArgumentException
import util.executor.ApiResult

/**
 * The message collection of a feed channel: BaseMessageCollection's work, with the channel
 * fetched as a feed channel. The handlers are BaseCollection's (the feed handler reports read
 * status changes).
 */
internal class FeedMessageCollection(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    messageManager: MessageSender,
    registry: (((EventDispatcher) -> Unit) -> Unit)?,
    messageHandlerId: String,
    channel: FeedChannel,
    params: MessageListParams,
    creationTimestamp: Long,
    statCollector: StatManager
) : BaseMessageCollection<FeedChannel>(
    context,
    channelManager,
    messageManager,
    registry,
    messageHandlerId,
    channel,
    params,
    creationTimestamp,
    statCollector
) {
    init {
        registerHandlers()
    }

    override fun fetchChannel(): FeedChannel {
        val channelUrl = channel.url
        // An empty URL throws before the cache is touched or a request is sent.
        if (channelUrl.isEmpty()) {
            val exception = InvalidArgumentException("channelUrl shouldn't be empty.")
            Logger2.warn(exception.message)
            throw exception
        }
        collectionManager.cacheManager.prepareFetch(channelUrl)
        Logger2.dev("fetching channel from api: $channelUrl")
        return when (val response = collectionManager.requestQueue.sendRequestWithId(FeedChannelRequest(channelUrl, true), null)!!.get()!!) {
            is ApiResult.Success -> collectionManager.cacheManager.createOrUpdateChannel(
                ChannelType.FEED,
                response.value!!,
                false,
                true
            ) as FeedChannel

            is ApiResult.Failure -> throw response.error
        }
    }
}
