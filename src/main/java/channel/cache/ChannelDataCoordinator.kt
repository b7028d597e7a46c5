package channel.cache

import app.channel.ChannelEventHandler
import app.channel.ChannelSyncManager
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import app.chat.query.GroupChannelListQuery
import app.chat.query.MessageSortOrder
import app.command2.ApiClient
import app.messagesync.MessageChangeLogsRunnable
import app.messagesync.MessageSyncManager
import app.sync.ChannelSync
import app.task.ChannelTask
import app.util2.AppUtils
import app.workflow.CommonUtils
import channelcache.CachedBaseChannelInfo
import app.stats.StatManager
import com.sendbird.android.shadow.com.google.gson.JsonObject
import event.ThreadInfoUpdateEvent
import message.BaseMessage2
import message.ReactionEvent
import message.ReadReceiptType
import message.SendStatus
import poll.Poll
import poll.PollVoteEvent
import java.util.concurrent.ConcurrentHashMap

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

    /** The channels' poll sync state, kept in the SDK's preferences beside their channel syncs. */
    val pollSource: PollDataSource = PollDataSource(CommonUtils.senary)

    init {
        listener?.let { channelCache.addListener(it) }
    }

    /**
     * The channel list syncs, per sort order, over the channel cache.
     */
    val syncManager: ChannelSyncManager by lazy { ChannelSyncManager(context, channelManager, channelCache) }

    /**
     * The message syncs of each channel.
     */
    val syncer: MessageSyncManager by lazy { MessageSyncManager(context, channelManager, statCollector) }

    /** Set while the database is being trimmed to its maximum size; message syncs wait for it. */
    val isEmptying = java.util.concurrent.atomic.AtomicBoolean(false)

    /** Whether the cache is off (init's useCaching false): then nothing is removed from it. */
    val isCacheDisabled: Boolean get() = !context.useLocalCaching()

    val channelSource: ChannelDataSource get() = channelCache

    /** Reads the cached channels from the database into memory. */
    fun loadChannels() = channelCache.loadAll()

    /** Reads the pending and failed messages from the database (auto-resend as configured). */
    fun loadMessages(userId: String?) = messageCache.setCacheEnabled(context.initParams.localCacheConfig.enableAutoResend)

    fun clearMemoryCache() {
        channelCache.clearAll()
        messageCache.clearAll()
    }

    fun clearDb() {
        channelCache.clearDb()
        messageCache.hasSyncedChannels()
    }

    fun stopChannelSync() = syncManager.clear()

    fun stopMessageSync() = syncer.stopMessageSync()

    /** The most the db may hold: the cache config's maxSize (MB) in bytes. */
    val maxDbSizeB: Long
        get() = context.initParams.localCacheConfig.maxSize * 1024L * 1024L

    /**
     * The clear order MESSAGE_COLLECTION_ACCESSED_AT: the channel whose messages were opened
     * longest ago comes first.
     */
    val defaultComparator: Comparator<CachedBaseChannelInfo> =
        compareBy { it.channel.messageCollectionLastAccessedAt }

    /** The message change-logs syncs of the cached channels by url; each keeps the token it reached. */
    private val messageChangeLogs = ConcurrentHashMap<String, MessageChangeLogsRunnable>()

    /** Starts the channel syncs and the message syncs. */
    fun startSyncManagers() {
        syncManager.startSync()
        syncer.startMessageSync2()
    }

    /**
     * Brings the messages of the cached group channels that hold synced messages up to date through
     * their change logs, one channel after another.
     */
    fun syncChangeLogs() {
        channelCache.getChannelList().filter { it.messageChunk != null }.forEach { channel ->
            val runnable = messageChangeLogs.getOrPut(channel.url) {
                MessageChangeLogsRunnable(channel.channelType, channel.url, channelManager, context)
            }
            // They run one after another on the change-logs worker, off the SDK's main executor,
            // and stay pending (cancelled on destroy) until done.
            val future = AppUtils.executeOrCall(channelManager.changeLogsWorker, ChannelTask(runnable, 6))
            if (future != null) {
                synchronized(channelManager.pendingProcessors) {
                    channelManager.pendingProcessors.removeAll { it.isDone }
                    channelManager.pendingProcessors.add(future)
                }
            }
        }
    }

    /** Deletes the cached messages of [channelUrls] in [status]; returns the bytes their data took. */
    fun deleteMessagesOfChannels(channelUrls: List<String>, status: SendStatus): Long =
        messageCache.getCountAndMaxTs(channelUrls, status).second

    fun getChannelList(): List<GroupChannel> = channelCache.getChannelList()

    fun getChannel(channelUrl: String): BaseChannel? = channelCache.getChannel(channelUrl)

    fun isSyncCompleted(): Boolean = syncManager.isSyncCompleted()

    fun isSyncRunning(order: MessageSortOrder): Boolean = syncManager.isSyncRunning(order)

    fun getChannelUrls(order: MessageSortOrder): Set<String> = syncManager.getChannelUrls(order)

    fun createChannelSync(query: GroupChannelListQuery): ChannelSync = syncManager.createChannelSync(query)

    fun startSync() = syncManager.startSync()

    /**
     * Takes the channels out of what the sync of this order has stored (and adds the given ones).
     */
    fun removeFromCache(order: MessageSortOrder, added: List<GroupChannel>?, deletedUrls: List<String>?) =
        syncManager.upsertChannels(order, added, deletedUrls)

    /**
     * The cache look-up a message collection makes before it fetches its channel.
     */
    fun prepareFetch(channelUrl: String): BaseChannel? = getChannelFromCache(channelUrl)

    /**
     * A message collection is done with its channel for now: its last access time is stamped
     * and stored.
     */
    fun completeFetch(channelUrl: String) = channelCache.clearChannel(channelUrl)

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
