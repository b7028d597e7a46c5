/*
 * Keeps an in-memory map of channels keyed by channel url and mirrors changes to a database
 * through jobs queued on BaseDataSource. Server JSON goes through createChannelFromJson, which
 * builds or updates an instance in createOrUpdateChannel2 and then upserts it via refreshChannel
 * into getChannelsByUrls. There putChannel stores each channel, and group and feed channels are
 * queued for a database write when connected and syncing. putChannel keeps the instance already
 * cached for a url and copies later instances' payloads into it. Removal, reset and clear paths
 * notify registered ChannelBroadcastListener instances and queue forced database jobs.
 */
package channel.cache

import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import app.channel2.withChannel
import app.chat.query.MessageSortOrder
import app.log.Logger
import app.model2.JsonBodies
import app.model2.getOrNull
import app.storage.db.Clearable
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.MalformedDataException
import error.SendbirdException
import listener.ListenerHandle
import listener.ListenerRegistry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ChannelDataSource(
    private val storeRef: ChatContext,
    private val dbConfig: CacheStore,
    private val channelFactory: (ChannelType, JsonObject) -> BaseChannel,
) : BaseDataSource(dbConfig), ChannelStore, ListenerHandle<ChannelBroadcastListener> {

    /**
     * Registry reached by addListener, addKeyedListener and getListener; clearChannel,
     * resetAllChannels and resetMessageChunk broadcast through it.
     */
    val listeners = ListenerRegistry<ChannelBroadcastListener>(false)
    /**
     * Memory cache keyed by channel url; putChannel is the only method that inserts, while
     * removeChannels and clearAll remove entries.
     */
    val channelMap: ConcurrentHashMap<String, BaseChannel> = ConcurrentHashMap()
    /**
     * Taken by loadAll, loadChannelsByType and createChannelFromJson; being reentrant, it lets
     * loadChannelsByType call createChannelFromJson while already holding it. The other methods
     * use channelMap without it.
     */
    val lock = ReentrantLock()

    override fun getCache(): ChatContext {
        return storeRef
    }

    override fun getDao(): Clearable {
        return dbConfig.messageDao
    }

    override fun getDbHelper(): CacheStore {
        return dbConfig
    }

    override fun getChannel(channelUrl: String): BaseChannel? {
        return channelMap[channelUrl]
    }

    override fun getAllChannels(): List<BaseChannel> {
        return channelMap.values.toList()
    }

    override fun getChannelList(): List<GroupChannel> {
        val channels = channelMap.values.filter { it is GroupChannel }.map { it as GroupChannel }
        // Returns a fresh copy, so callers can change the list without touching the cache.
        return ArrayList(channels)
    }

    override fun getChannelsByOrders(order: MessageSortOrder): GroupChannel? {
        // Sorts a snapshot of the cached group channels for the given order and returns the first,
        // or null when none is cached.
        return getChannelList().sortedWith(SortComparator(order, 0)).firstOrNull()
    }

    override fun loadAll() {
        Logger.dev(">> ChannelDataSource::loadAll()")
        lock.withLock {
            // Only queues the loading job; channels appear in memory when that job runs, not
            // before this returns.
            addDbJob(LoadAllChannelsAction(this), null)
        }
    }

    override fun loadChannelsByType(type: ChannelType, channels: List<JsonObject>, dirty: Boolean): List<BaseChannel> {
        lock.withLock {
            val channelList = mutableListOf<BaseChannel>()
            channels.forEach { channelObject ->
                var channel: BaseChannel? = null
                try {
                    // Each object is parsed with dirty set to false and the dirty argument passed
                    // as the insert flag; an object that fails is logged and left out so the rest
                    // still load.
                    channel = createChannelFromJson(type, channelObject, false, dirty)
                } catch (e: SendbirdException) {
                    Logger.e(">> LocalCacheManager::createChannels() failed to create channel")
                }
                channel?.let { channelList.add(it) }
            }
            return channelList
        }
    }

    override fun createChannelFromJson(
        type: ChannelType,
        channelObject: JsonObject,
        dirty: Boolean,
        insert: Boolean): BaseChannel {
        lock.withLock {
            try {
                // Create channel
                val channel: BaseChannel =
                    createOrUpdateChannel2(type, channelObject, dirty)
                refreshChannel(channel, insert)
                return channel
            } catch (e: Exception) {
                // Any failure, including a missing channel_url, reaches the caller as
                // SendbirdException with code 0.
                throw SendbirdException(0, e)
            }
        }
    }

    fun createOrUpdateChannel2(type: ChannelType, obj: JsonObject, dirty: Boolean): BaseChannel {
        // channel_url is the cache key, so a payload without it throws MalformedDataException
        // before any lookup.
        val channelUrl = obj.getOrNull<String>("channel_url")
            ?: throw MalformedDataException(
                JsonBodies.buildParseErrorMessage(obj, String::class.java.simpleName, "channel_url")
            )
        Logger.dev(">> LocalCacheManager::createOrUpdateChannel() channel type=$type, channel url=$channelUrl, dirty=$dirty")
        // A channel not yet cached is built by the factory but not stored here;
        // createChannelFromJson stores it through refreshChannel.
        val channel = getChannel(channelUrl) ?: return channelFactory(type, obj)
        // A clean payload always applies; a dirty one only replaces a dirty cached channel
        if (!dirty || channel.isDirty) {
            // For example, a cached clean channel given a dirty payload is left as it is, while a
            // cached dirty channel accepts either kind.
            updateChannelPayload(channel, obj, dirty)
        }
        return channel
    }

    override fun getChannelsByUrls(channels: List<BaseChannel>, sync: Boolean): List<BaseChannel> {
        Logger.dev(">> ChannelDataSource::upsertChannels() ${channels.size}, ${channels.map { System.identityHashCode(it) }}")
        // Every channel goes into memory first, whatever the sync flag or channel type.
        channels.forEach {
            putChannel(it)
        }

        // Keeps group and feed channels only
        var targetChannels = channels.filter { it is GroupChannel || it is FeedChannel }
        Logger.dev("supported channels: ${targetChannels.map { it.url }}")
        // The database write is queued only when connected, sync is true and at least one group or
        // feed channel is present; open channels are never queued here.
        if (storeRef.isConnected() && targetChannels.isNotEmpty() && sync) {
            addDbJob(ChannelListAction(targetChannels), true)
        }
        // Returns the list it was given, not the filtered one.
        return channels
    }

    override fun removeChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        Logger.dev(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")
        val removedChannelUrlList = mutableListOf<String>()
        channelUrls.forEach { url ->
            var removedChannel: BaseChannel? = null
            if (keepMemCache) {
                // With keepMemCache the channel stays in memory and is only looked up, so it still
                // counts toward the database deletion when cached.
                removedChannel = getChannel(url)
            } else {
                // Otherwise it is removed from memory and cleared with ClearChannelAction; urls
                // not in the map are ignored in both branches.
                channelMap.remove(url)?.let {
                    removedChannel = it
                    it.withChannel(ClearChannelAction.instance)
                }
            }
            removedChannel?.url?.let {
                removedChannelUrlList.add(it)
            }
        }
        return if (removedChannelUrlList.isNotEmpty()) {
            // The forced job's result is cast to Int and returned; when no url matched, no job is
            // queued and 0 is returned.
            addDbJobForced(0, false, GroupChannelsAction(removedChannelUrlList)) as Int
        } else {
            0
        }
    }

    override fun refreshChannel(channel: BaseChannel, insert: Boolean): BaseChannel {
        Logger.dev(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.channelType}, insert: $insert")
        // Upserts a one-element list with insert as the sync flag, so false keeps the change in
        // memory only.
        getChannelsByUrls(listOf(channel), insert)
        return channel
    }

    override fun addListener(listener: ChannelBroadcastListener) = listeners.addListener(listener)
    override fun addKeyedListener(
        overwrite: Boolean,
        key: String,
        listener: ChannelBroadcastListener
    ) = listeners.addKeyedListener(overwrite, key, listener)

    override fun getListener(key: String): ChannelBroadcastListener? = listeners.getListener(key)

    /**
     * Stores the channel in the memory cache. If another instance with the same url is
     * already cached, that instance is updated with this channel's payload instead.
     */
    fun putChannel(channel: BaseChannel) {
        // Does nothing while there is no current user, so no channel is cached then.
        if (storeRef.hasNoUser()) return
        val prevInstance: BaseChannel? = channelMap[channel.url]
        // identityHashCode of null is 0; a url seen for the first time has prevInstance null and
        // takes the else branch.
        val oldId = System.identityHashCode(prevInstance)
        val newId = System.identityHashCode(channel)
        Logger.dev("channel: ${channel.url}, previous: $oldId, new: $newId")
        if (prevInstance != null && oldId != newId) {
            // Example: with instance A cached for url u, a new instance B for u copies its JSON
            // and dirty flag into A and B is not stored; passing A again just reassigns A.
            updateChannelPayload(prevInstance, BaseChannel.toJsonObject(channel), channel.isDirty)
        } else {
            channelMap[channel.url] = channel
        }
    }

    override fun clearAll() {
        Logger.dev(">> ChannelDataSource::clearCache()")
        // Only the memory map is emptied; database rows stay, which clearDb handles.
        channelMap.clear()
    }

    override fun clearChannel(channelUrl: String) {
        Logger.dev("updateMessageCollectionLastAccessedAt: $channelUrl")
        channelMap[channelUrl]?.apply {
            // Stamps the current time, upserts with sync enabled, then reports the channel through
            // onChannelRemoved; the channel stays in channelMap.
            messageCollectionLastAccessedAt = System.currentTimeMillis()
            refreshChannel(this, true)
            listeners.broadcast { it.onChannelRemoved(this@apply) }
        }
    }

    private fun resetAllChannels() {
        Logger.dev(">> ChannelDataSource::resetAllMessageChunk()")
        // Works on a snapshot, so concurrent map changes do not affect the loop.
        val channels = channelMap.values.toList()

        channels.forEach {
            // Listeners are notified before each channel is cleared.
            listeners.broadcast(BroadcastChannelAction(it))
            it.withChannel(ClearGroupChannelFunction)
        }

        // All channels are then upserted with sync on, which queues the group and feed ones for a
        // database write.
        getChannelsByUrls(channels, true)
    }

    override fun clearDb(): Boolean {
        Logger.dev(">> ChannelDataSource::clearDb()")
        // Memory channels are reset and re-queued before the forced ClearDbJob, whose result is
        // cast to Boolean.
        resetAllChannels()
        return addDbJobForced(true, true, ClearDbJob()) as Boolean
    }

    override fun hasChannel(channelUrl: String): Boolean {
        // An empty url returns false without a map lookup.
        return channelUrl.isNotEmpty() && channelMap.containsKey(channelUrl)
    }

    override fun resetMessageChunk(channelUrls: List<String>) {
        Logger.dev(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")
        val channels: MutableList<BaseChannel> = mutableListOf()

        channelUrls.forEach { url ->
            channelMap[url]?.let {
                channels.add(it)
            }
        }
        channels.forEach {
            it.withChannel(
                { groupChannel ->
                    listeners.broadcast(BroadcastFunction(it))
                    // The broadcast runs before the chunk is dropped, inside the handler given to
                    // withChannel.
                    groupChannel.setMessageChunk(null)
                })
        }
        getChannelsByUrls(channels, true)
    }

    companion object {
        fun updateChannelPayload(channel: BaseChannel, payload: JsonObject, isDirty: Boolean) {
            Logger.dev("updateChannelPayload. channel dirty: ${channel.isDirty}, payload dirty: $isDirty")
            // Dispatches on channelType and uses safe casts, so a channel whose class does not
            // match its type, or any other type, is left unchanged.
            when (channel.channelType) {
                ChannelType.GROUP -> {
                    (channel as? GroupChannel)?.let { groupChannel ->
                        val toUpdateReadStatus = payload?.getOrNull<Boolean>("is_ephemeral") ?: false
                        if (toUpdateReadStatus && !isDirty) {
                            groupChannel.lastMessage?.also { payload.add("last_message", it.toJsonObject()) }
                            payload.addProperty("unread_message_count", groupChannel.unreadMessageCount)
                            payload.addProperty("unread_mention_count", groupChannel.unreadMentionCount)
                        }
                        groupChannel.updateFromJson(payload)
                        // The channel takes the payload's dirty flag, not its own previous one.
                        groupChannel.isDirty = isDirty
                    }
                }
                ChannelType.OPEN -> {
                    (channel as? OpenChannel)?.let {
                        it.updateFromJson(payload)
                        it.isDirty = isDirty
                    }
                }
                ChannelType.FEED -> {
                    (channel as? FeedChannel)?.let {
                        it.updateFromJson(payload)
                        it.isDirty = isDirty
                    }
                }
                else -> {}
            }
        }
    }
}
