package channel.cache

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import app.command2.ApiClient
import app.stats.StatManager
import com.sendbird.android.shadow.com.google.gson.JsonObject
import event.ThreadInfoUpdateEvent
import message.BaseMessage2
import message.ReactionEvent
import message.ReadReceiptType
import poll.Poll
import poll.PollVoteEvent

/**
 * The local cache as the channel event handler uses it: the channels (ChannelDataSource, which
 * builds a channel of the right kind from its JSON) and the messages and polls
 * (MessageDataSource), both over the same database.
 */
internal class ChannelDataCoordinator(
    val context: ChatContext,
    val requestQueue: ApiClient,
    val channelManager: ChannelEventHandler,
    val db: CacheStore,
    val statCollector: StatManager,
    listener: ChannelBroadcastListener?
) {
    val channelCache: ChannelDataSource = ChannelDataSource(context, db) { type, json ->
        when (type) {
            ChannelType.OPEN -> OpenChannel(channelManager, context, channelManager.dataSource, json)
            ChannelType.GROUP -> GroupChannel(channelManager, context, channelManager.dataSource, json)
            ChannelType.FEED -> FeedChannel(channelManager, context, channelManager.dataSource, json)
        }
    }

    val messageCache: MessageDataSource = MessageDataSource(context, db)

    init {
        listener?.let { channelCache.addListener(it) }
    }

    fun getChannelFromCache(channelUrl: String): BaseChannel? = channelCache.getChannel(channelUrl)

    fun getCachedChannels(): List<BaseChannel> = channelCache.getAllChannels()

    /**
     * The channel of [json], built or updated from it and cached; queued for the database when
     * [insert].
     */
    fun createOrUpdateChannel(type: ChannelType, json: JsonObject, dirty: Boolean, insert: Boolean): BaseChannel =
        channelCache.createChannelFromJson(type, json, dirty, insert)

    /**
     * The channels of [channels], each built or updated from its JSON and cached, queued for the
     * database when [insert]; one that cannot be built is left out.
     */
    fun fetchChannels(type: ChannelType, channels: List<JsonObject>, insert: Boolean): List<BaseChannel> =
        channelCache.loadChannelsByType(type, channels, insert)

    /**
     * Caches [channel] again after a change and queues it for the database.
     */
    fun upsertChannel(channel: BaseChannel): BaseChannel = channelCache.refreshChannel(channel, true)

    /**
     * Drops the channel from the database, and from memory unless [keepMemCache]; the number of
     * channels removed.
     */
    fun deleteChannel(channelUrl: String, keepMemCache: Boolean): Int =
        channelCache.removeChannels(listOf(channelUrl), keepMemCache)

    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage2>): Pair<Boolean, List<MessageChange>> =
        messageCache.upsertMessages(channel, messages)

    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int =
        messageCache.deleteMessagesById(channelUrl, messageIds)

    fun updateReaction(channelUrl: String, event: ReactionEvent): BaseMessage2? =
        messageCache.updateReaction(channelUrl, event)

    fun updateThreadInfo(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage2? =
        messageCache.findMessageByEvent(channelUrl, event)

    /**
     * Marks the channel's cached notification messages up to [ts] with [status].
     */
    fun markRead(channelUrl: String, ts: Long, status: ReadReceiptType): Boolean =
        messageCache.updateMessageStatus(channelUrl, ts, status)

    fun updatePoll(channelUrl: String, poll: Poll) = messageCache.saveBatch(channelUrl, listOf(poll))

    fun updatePollVote(channelUrl: String, event: PollVoteEvent) = messageCache.saveEventType(channelUrl, event)
}
