/*
 * Keeps a live set of group channels that match a query and returns them sorted by the query's
 * order. Channel events, deletions, member-count changes and change-log pages are wrapped in tasks
 * on a single-thread executor, so they run one at a time against this collection. upsertChannels,
 * addChannels and deleteChannels classify incoming channels against the query and against
 * baseValue (the last loaded channel in sort order), and keep baseValue in step with the set.
 * notifyCacheApplyResults turns an upsert result into StateListener calls through
 * ResponseDispatcher. On connect, checkChanges runs a pending page load and then requests change
 * logs using changeLogToken and baseTimestamp.
 */
package collection

import android.content.SharedPreferences
import app.cache2.CacheUpsertResults
import app.channel.ChannelEventHandler
import app.channel.ChannelRepository
import app.channel.GroupChannelSortData
import app.channel.broadcast.GroupChannelListHandler
import app.channel.broadcast.StateListener
import app.channel.state.ChatContext
import app.channel.state.ListenerNotifierP
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.chat.query.GroupChannelListQuery
import app.chat.query.MessageSortOrder as GroupChannelListQueryOrder
import error.SendbirdException
import app.log.Logger2
import app.task.CallableTask
import app.tasks.DispatchCallable
import changelog.ChangeLogSource
import chat.init.TaskCallable
import storage.LocalCachePreferences
import executor.NamedExecutors
import util.executor.LockedLong
import util.executor.ResponseDispatcher
import util.executor.TaskFutureHolder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class GroupChannelCollection : BaseCollection {

    /**
     * Built from query.order in the constructor; used only to order the snapshot that getChannels
     * returns.
     */
    private val sorter: ChannelSortComparator
    internal val query: GroupChannelListQuery
    /**
     * Unordered hash set. Every access in this class holds its own monitor; sorted order exists
     * only in getChannels copies.
     */
    internal val channels = hashSetOf<GroupChannel>()
    /**
     * Starts at 0 and is set by updateBaseTimestamp. It is handed to the change-log source as the
     * default timestamp.
     */
    private val baseTimestamp = LockedLong(0L)
    /**
     * Starts as an empty string; the change-log source's clearToken sets it to null.
     */
    internal val changeLogToken = AtomicReference<String>("")
    internal var handler: StateListener? = null
    private val taskQueue: TaskFutureHolder
    internal val channelRepository: ChannelRepository
    /**
     * Set elsewhere. checkChanges reads and clears it in one step, so a pending load runs at most
     * once per check.
     */
    internal val needMore = AtomicBoolean(false)
    /**
     * Sort data of the last channel in sorted order, or null when nothing is loaded or the
     * collection is not initialized. While more pages remain, upsertChannels uses it as the edge
     * of what is in view.
     */
    private var baseValue: GroupChannelSortData? = null
    private val changeLogRequested = AtomicBoolean(false)
    /**
     * Starts true and is cleared by cleanUp. hasMore() also requires the collection to be
     * initialized.
     */
    internal val hasMore = AtomicBoolean(true)
    internal val context: ChatContext

    constructor(context: ChatContext, eventHandler: ChannelEventHandler, listenerNotifier: ListenerNotifierP, collectionKey: String, query: GroupChannelListQuery) :
            super(context, eventHandler, listenerNotifier, collectionKey) {

        this.context = context
        this.query = query
        this.channelRepository = ChannelRepository(context, eventHandler, query)
        // One worker thread, so every task submitted through submitIfActive runs one at a time.
        this.taskQueue = TaskFutureHolder(NamedExecutors.newSingleThreadExecutor("gcc-w"))
        setLifecycleState(InitializationState.INITIALIZED)
        registerHandlers()

        this.sorter = ChannelSortComparator(this.query.order)
    }

    fun loadMore(handler: GroupChannelListHandler) {
        Logger2.debug(">> GroupChannelCollection::loadMore($instanceId). hasMore: " +
                "${hasMore()}, live: ${isInitialized()}, first: ${synchronized(channels) { channels.firstOrNull() }?.let { Pair(it.name, it.url) }}, " +
                "last: ${synchronized(channels) { channels.lastOrNull() }?.let { Pair(it.name, it.url) }}")
        // A page request is queued only when more pages remain and the collection is live.
        if (hasMore() && isInitialized()) {
            taskQueue.submitIfActive(TaskCallable(1, this, handler))
            return
        }
        // Otherwise the handler is answered through ResponseDispatcher. A disposed collection gets
        // a null list with error 800600; a live collection with no more pages gets an empty list
        // and no error.
        ResponseDispatcher.dispatch({ listHandler: GroupChannelListHandler ->
            //if not initialized
            if (!isInitialized()) {
                listHandler.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                return@dispatch
            }
            //if hasMore() is false; return empty list
            listHandler.onResult(emptyList(), null)
        }, handler)
    }

    fun requestChangeLogs() {
        Logger2.debug("++ GroupChannelCollection::requestChangeLogs()")
        changeLogRequested.set(true)
        // Supplies the repository with the current token and baseTimestamp as the default, and
        // lets it clear the token by setting it to null.
        val changeLogSource = object : ChangeLogSource {
            override fun getToken(): String? {
                return changeLogToken.get()
            }

            override fun getDefaultTimestamp(): Long? {
                return baseTimestamp.get().also {
                    Logger2.dev(">> GroupChannelCollection::getDefaultTimestamp() ts=$it")
                }
            }

            override fun clearToken() {
                changeLogToken.set(null)
            }
        }
        // Each result pair of updated channels and deleted URLs is passed to onResult.
        val callback = CallbackDispatcher<List<GroupChannel>> {
            onResult(it.first, it.second)
        }
        channelRepository.requestChangeLogs(changeLogSource, callback)
    }

    /**
     * One change-logs page: the updated channels are upserted and the deleted urls dropped, as
     * their live events are.
     */
    private fun onResult(updated: List<GroupChannel>, deletedUrls: List<String>) {
        if (updated.isNotEmpty()) {
            // All updated channels from one page go into a single DispatchCallable.
            taskQueue.submitIfActive(DispatchCallable(1, CollectionEventSource.CHANNEL_CHANGELOG, this, updated))
        }
        // Each deleted URL goes through onChannelDeleted2 with the GROUP type, so each URL becomes
        // its own queued task.
        deletedUrls.forEach { onChannelDeleted2(CollectionEventSource.CHANNEL_CHANGELOG, it, ChannelType.GROUP) }
    }

    /**
     * Takes channels[0] as the reference channel, so the caller's list order decides the base.
     * Example: in LATEST_LAST_MESSAGE order, a first channel whose last message was created at
     * 1700 sets the base to 1700. In any other order, or with no last message, the channel's own
     * createdAt is used.
     */
    fun updateBaseTimestamp(channels: ArrayList<GroupChannel>) {
        if (channels.isNotEmpty()) {
            val channel = channels[0]
            // ordered by last message: the newest message's time is the base
            if (query.order == GroupChannelListQueryOrder.LATEST_LAST_MESSAGE) {
                val lastMessage = channel.lastMessage
                if (lastMessage != null) {
                    Logger2.dev("===== last message=${lastMessage.summarizedToString()}, createdAt=${lastMessage.createdAt}")
                    baseTimestamp.set(lastMessage.createdAt)
                    return
                }
            }
            baseTimestamp.set(channel.createdAt)
        } else {
            // no channels loaded: fall back to the stored change log base timestamp
            val preferences: SharedPreferences? = LocalCachePreferences.preferences
            // contains separates a missing key from a stored value. A stored 0 is treated like a
            // missing key, and baseTimestamp keeps its current value.
            val changelogBaseTs = if (preferences != null && preferences.contains("KEY_CHANGELOG_BASE_TS")) {
                preferences.getLong("KEY_CHANGELOG_BASE_TS", 0L)
            } else {
                null
            }
            Logger2.dev("changelogBaseTs=%s", changelogBaseTs)
            if (changelogBaseTs != null && changelogBaseTs != 0L) {
                baseTimestamp.set(changelogBaseTs)
            }
        }
    }

    /**
     * Runs under lock. The handler is cleared and queued tasks are cancelled before the executor
     * is shut down and the repository disposed. hasMore is then false, so a later loadMore takes
     * the dispatch path.
     */
    override fun cleanUp(shouldClearCache: Boolean) {
        synchronized(lock) {
            Logger2.debug(">> GroupChannelCollection::cleanUp($shouldClearCache)")
            super.cleanUp(shouldClearCache)
            setHandler(null)
            taskQueue.cancelAll(true)
            taskQueue.shutdown()
            channelRepository.dispose()
            hasMore.set(false)
        }
    }

    fun setHandler(handler: StateListener?) {
        // A non-null handler is refused once disposed; null is always accepted, which cleanUp
        // relies on after super.cleanUp.
        if (handler != null && isDisposed()) {
            Logger2.warn("GroupChannelCollectionHandler is not set because collection has been disposed")
            return
        }
        this.handler = handler
    }

    fun notifyCacheApplyResults(result: CacheUpsertResults) {
        Logger2.dev("notifyCacheApplyResults(result: $result) isLive=${isInitialized()}, handler=$handler")
        // Returns without notifying when the collection is not live or no handler is set.
        if (!isInitialized() || handler == null) return
        // The first three parts of the result are cast to lists and the fourth to
        // GroupChannelContext; any other type throws ClassCastException.
        val added = result.first as List<*>
        val updated = result.second as List<*>
        val deleted = result.third as List<*>
        val source = result.fourth as GroupChannelContext
        // Each non-empty list produces exactly one dispatch: added calls onReset, updated calls
        // onStopped, and deleted dispatches a NotifyDeletedAction with the channel URLs.
        if (added.isNotEmpty()) {
            Logger2.info("notify added[${source.collectionEventSource}]: ${added.size}")
            ResponseDispatcher.dispatch({ listener: StateListener -> listener.onReset() }, handler)
        }
        if (updated.isNotEmpty()) {
            Logger2.info("notify updated[${source.collectionEventSource}]: ${updated.size}")
            ResponseDispatcher.dispatch({ listener: StateListener -> listener.onStopped() }, handler)

        }
        if (deleted.isNotEmpty()) {
            Logger2.info("notify deleted[${source.collectionEventSource}]: ${deleted.size}")
            val context = source
            val deletedUrls = deleted.map { (it as GroupChannel).url }
            if (isInitialized()) {
                ResponseDispatcher.dispatch(NotifyDeletedAction(context, deletedUrls), handler)
            }
        }
        result.hasChanges()
    }

    fun upsertChannels(source: CollectionEventSource, upserted: List<GroupChannel>): CacheUpsertResults {
        Logger2.dev("source: $source, channels: ${upserted.size}")
        var result = CacheUpsertResults(source)
        // Empty input returns a result that carries only the source.
        if (upserted.isEmpty()) return result

        // While the cache manager reports sync as incomplete, these channels are first removed
        // from the cache for this order.
        if (!collectionManager.cacheManager.isSyncCompleted()) {
            collectionManager.cacheManager.removeFromCache(query.order, upserted, null)
        }
        val grouped = upserted.groupBy { channel ->
            val base = baseValue
            val belongsTo = query.matches(channel)
            Logger2.dev(
                """
                channel=${Pair(channel.name, channel.url)},
                baseValue=$base,
                hasMore=${hasMore()},
                order=${query.order}"
                """.trimIndent()
            )
            // With no base (nothing loaded), a channel is in view only when no pages remain. With
            // a base and more pages, it is in view only if compareTo <= 0, meaning it sorts at or
            // before the last loaded channel. With no pages left, it is always in view.
            val shouldAddChannelToView = if (base == null) {
                !hasMore()
            } else {
                //could be added only if it's sorted before or same base channel when hasMore() is true; otherwise always set true
                if (hasMore().not()) true
                else {
                    val compareTo = channel.compareSortData(base.createdAt, base.lastMessage, base.name, query.order, query.order.channelSortOrder)
                    Logger2.dev("compareTo=$compareTo")
                    compareTo <= 0
                }
            }
            Logger2.dev("++ calculateUpdateAction(). channel: " + Pair(channel.name, channel.url) +
                    ", baseValue: " + base + ", belongsTo: " + belongsTo + ", shouldAddChannelToView: $shouldAddChannelToView")
            // With channels and a base, a channel that matches and is in view becomes UPDATE if
            // already held, else ADD. A held channel that fails either test becomes DELETE, so it
            // leaves when it stops matching or sorts past the loaded edge. Without channels or a
            // base, only ADD or NONE is possible.
            val action = if (channels.isNotEmpty() && base != null) {
                val contains = synchronized(channels) {
                    channels.contains(channel)
                }
                when {
                    belongsTo && shouldAddChannelToView -> if (contains) ChangeType.UPDATE else ChangeType.ADD
                    contains -> ChangeType.DELETE
                    else -> ChangeType.NONE
                }
            } else {
                when {
                    belongsTo && shouldAddChannelToView -> ChangeType.ADD
                    else -> ChangeType.NONE
                }
            }
            action
        }

        val added = grouped.getOrElse(ChangeType.ADD) { emptyList() }
        val updated = grouped.getOrElse(ChangeType.UPDATE) { emptyList() }
        val deleted = grouped.getOrElse(ChangeType.DELETE) { emptyList() }
        // The repository gets the URL list for every change type present, NONE included.
        grouped.forEach { entry ->
            channelRepository.updateChannelUrls(entry.key, entry.value.map { it.url })
        }
        addChannels(added)
        Logger2.debug("updating channels: ${updated.size}")
        if (updated.isNotEmpty()) {
            synchronized(channels) {
                // Held instances are swapped for the incoming ones. If removeAll removed nothing,
                // nothing is added back.
                if (channels.removeAll(updated.toSet()))
                    channels.addAll(updated)

                // getChannels returns an empty list when not initialized, which sets baseValue to
                // null.
                val last = getChannels().lastOrNull() //keep baseValue up-to-date
                baseValue = last?.run {
                    GroupChannelSortData(this.createdAt, this.lastMessage, this.name, this.url)
                }
            }
        }
        deleteChannels(deleted)
        // The returned result carries the three classified lists, for notifyCacheApplyResults to
        // read.
        result = CacheUpsertResults(source, added, updated, deleted, 2)
        Logger2.dev("upsert result when last channel is not included: $result")
        return result
    }

    override fun onConnected() {
        Logger2.info(">> GroupChannelCollection::onAuthenticated()")
        // Reconnecting resyncs the collection through checkChanges.
        checkChanges()
    }

    override fun onSubscriptionChanged(hasSubscription: Boolean) {
        Logger2.info(">> GroupChannelCollection::onAuthenticating().")
    }

    override fun onConnectionStateChanged(connected: Boolean) {
        Logger2.info(">> GroupChannelCollection::onDisconnected().")
    }

    override fun onSelfLeftChannel(channel: BaseChannel, source: CollectionEventSource) {
        if (channel !is GroupChannel) return
        // A channel the current user left is queued for a fetch rather than updated directly.
        taskQueue.submitIfActive(ChannelFetchTask(1, channel, source, this))
    }

    override fun onChannelEvent(channel: BaseChannel, source: CollectionEventSource) {
        if (channel !is GroupChannel) return
        taskQueue.submitIfActive(ActionTask(0, channel, source, this))
    }

    override fun onChannelDeleted2(source: CollectionEventSource, channelUrl: String, channelType: ChannelType) {
        // Deletions of non-group channels are ignored.
        if (channelType != ChannelType.GROUP) return
        taskQueue.submitIfActive(CallableTask(1, source, this, channelUrl))
    }

    override fun onMemberCountChanged(source: CollectionEventSource, channels: List<BaseChannel>) {
        // Only group channels are kept; when none remain, no task is queued.
        val matched = channels.filterIsInstance<GroupChannel>()
        if (matched.isEmpty()) return
        taskQueue.submitIfActive(DispatchCallable(1, source, this, matched))
    }

    private fun checkChanges() {
        Logger2.debug("++ GroupChannelCollection::checkChanges(). needMore: ${needMore.get()}")
        // Does nothing once the collection is no longer initialized.
        if (!isInitialized()) return
        // A pending page load, if any, is issued before the change logs, which are always
        // requested here.
        if (needMore.getAndSet(false)) {
            loadMore(ChangelogCallback(this))
        }
        requestChangeLogs()
    }

    fun addChannels(channels: List<GroupChannel>) {
        Logger2.debug("adding channels: ${channels.size}")
        if (channels.isEmpty()) return

        // removeAll before addAll replaces equal channels with the new instances. baseValue is
        // then recomputed from the sorted last channel. Example: with A, B, C loaded, adding D
        // that sorts after C makes baseValue D's data.
        synchronized(this.channels) {
            this.channels.removeAll(channels.toSet())
            this.channels.addAll(channels)

            //keep baseValue up-to-date
            val last = getChannels().lastOrNull()
            baseValue = last?.run {
                GroupChannelSortData(this.createdAt, this.lastMessage, this.name, this.url)
            }
        }
    }


    fun deleteChannels(channels: List<GroupChannel>): Boolean {
        Logger2.debug("deleting channels: ${channels.size}")
        // An empty list returns false without touching the polls or the set.
        if (channels.isEmpty()) return false

        // Polls for these URLs are dropped before the channels leave the set.
        collectionManager.cacheManager.pollSource.removePolls(channels.map { it.url })
        // Returns whether at least one channel was removed, and refreshes baseValue under the same
        // lock.
        return synchronized(this.channels) {
            val result = this.channels.removeAll(channels.toSet())
            //keep baseValue up-to-date
            val last = getChannels().lastOrNull()
            baseValue = last?.run {
                GroupChannelSortData(this.createdAt, this.lastMessage, this.name, this.url)
            }
            result
        }
    }

    fun getChannels(): List<GroupChannel> {
        return if (isInitialized()) {
            // Copies the set under its lock and sorts outside it. A collection that is not
            // initialized yields an empty list.
            synchronized(channels) { channels.toList() }.sortedWith(sorter)
        } else {
            emptyList()
        }
    }

    fun hasMore(): Boolean {
        return isInitialized() && hasMore.get()
    }

}
