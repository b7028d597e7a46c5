/*
 * Coordinates channel syncing for each MessageSortOrder: a query sync per order runs until a
 * persisted completion flag is set, and changelog syncs run per order alongside it or after it.
 * startSync checks the connection and user and subscribes a connection handler. It then either
 * starts one changelog sync for the fastest completed order, or restarts query syncs and starts
 * changelog syncs for every order registered through createChannelSync. While query syncs run,
 * upsertChannels collects channel urls per order and persists them. setSyncCompleted2 sets the
 * flag, drops those lists and stops query syncing. The maps and runningOrders are shared across
 * these methods, and several of the methods are @Synchronized on the instance.
 */
package app.channel

import app.channel.state.ChatContext
import app.channel2.GroupChannel
import app.chat.query.GroupChannelListQuery
import app.chat.query.MessageSortOrder
import app.channelquery.ChangeLogsParams
import app.channelquery.ChannelListQuery
import app.sync.BaseSync
import app.sync.ChannelChangeLogsSync
import app.sync.ChannelSync
import app.log.LogTag
import app.channel.ChangeLogSyncState as ContinuationJob
import app.log.Logger2
import app.workflow.CommonUtils
import app.tasks.DispatchRunnable
import app.dispatch2.MultiTaskRunnable
import app.task.ChannelTask
import app.util2.AppUtils
import common.MessageMatcher
import chat.init.ConnectionHelper
import channel.cache.ChannelDataSource
import threading.NamedThreadFactory
import util.executor.PerfTracer
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max

internal class ChannelSyncManager(
    internal val connectionManager: ChatContext,
    private val requestSender: ChannelEventHandler,
    internal val channelDataSource: ChannelDataSource
) : ChannelStore {

    /**
     * The generated suffix makes this id unique per instance; startSync subscribes and clear
     * unsubscribes under the same id, so both must use this field.
     */
    private val handlerId = "CSM_CONNECTION_HANDLER_ID_" + MessageMatcher.generateId()

    /**
     * Floor for the sync query size: toSyncQuery takes max(query.limit, 40), so a limit of 20
     * becomes 40 and a limit of 100 stays 100.
     */
    private val maxSyncCount = 40

    /**
     * At most one ChannelSync per order; createChannelSync replaces an entry only when the
     * existing sync is not RUNNING.
     */
    private val channelSyncs = ConcurrentHashMap<MessageSortOrder, ChannelSync>()
    /**
     * One changelog sync per order; startChangelogsSync keeps an existing entry only while it
     * isRunnable.
     */
    internal val changelogSyncs =
        ConcurrentHashMap<MessageSortOrder, ChannelChangeLogsSync>()
    /**
     * Urls seen by each order's query sync. startQuerySync2 creates the set, and upsertChannels
     * ignores any order that has no set.
     */
    internal val querySyncedUrls = ConcurrentHashMap<MessageSortOrder, HashSet<String>>()
    /**
     * Orders whose query sync was submitted. An order is added before submission, removed if
     * submission throws, and cleared by stopQuerySync2.
     */
    internal val runningOrders = LinkedHashSet<MessageSortOrder>()

    companion object {
        @JvmStatic
        fun getFastestCompletedOrder(): MessageSortOrder? {
            val value: Int? = CommonUtils.senary.run {
                if (getPreferences()?.contains("KEY_FASTEST_COMPLETED_ORDER") == true) {
                    getPreferences()?.getInt("KEY_FASTEST_COMPLETED_ORDER", 0)
                } else {
                    null
                }
            }

            return value?.let {
                var result: MessageSortOrder? = null
                for (order in MessageSortOrder.values()) {
                    if (order.numValue == it) {
                        result = order
                        break
                    }
                }

                result ?: MessageSortOrder.LATEST_LAST_MESSAGE
            }
        }
    }

    /**
     * Construction hands the same ChannelTask(this, 5) that load uses to
     * ConnectionHelper.executor, bracketed by two PerfTracer marks; load repeats it on
     * requestSender's channelSyncWorker.
     */
    init {
        PerfTracer.mark("csyncm1")

        AppUtils.executeOrCall(
            ConnectionHelper.executor,
            ChannelTask(this, 5)
        )

        PerfTracer.mark("csyncm4")
    }

    /** Reads the channel urls that the syncs of each order stored, unless sync is complete. */
    fun load() {
        AppUtils.executeOrCall(requestSender.channelSyncWorker, ChannelTask(this, 5))
    }

    /** Stops the query syncs and the changelog syncs, keeping the connection listener. */
    @Synchronized
    fun stopSync() {
        stopQuerySync2()
        stopChangelogsSync2()
    }

    /**
     * Beyond stopping both kinds of sync, this removes the connection handler, so only a later
     * startSync subscribes it again; startSync itself calls this when disconnected or without a
     * user.
     */
    @Synchronized
    override fun clear() {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: ${isSyncCompleted()}")
        stopQuerySync2()
        stopChangelogsSync2()

        connectionManager.listeners.unsubscribe(handlerId)
    }

    /**
     * Reads runningOrders only, so it reflects submission by startQuerySync2 rather than the
     * ChannelSync's own lifecycle.
     */
    override fun isSyncRunning(order: MessageSortOrder): Boolean =
        runningOrders.contains(order).also {
            Logger2.dev("sync running in order $order : $it")
        }

    /**
     * Builds the query a ChannelSync runs: same order, empty channels included, the limit floor,
     * and the sync token saved for that order. Only two orders get extra settings here.
     */
    fun toSyncQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        val order = query.order
        // With no saved token, the sync query starts with an empty token.
        val syncToken: String = CommonUtils.senary.getString(order.getSyncTokenKey()) ?: ""
        val syncQueryLimit = max(query.limit, maxSyncCount)
        val channelListQuery = ChannelListQuery(
            order,
            includeEmpty = true,
            limit = syncQueryLimit
        )
        when (order) {
            MessageSortOrder.LATEST_LAST_MESSAGE -> {
                // The archived setting is taken from the chat-notifications preference flag, and
                // is false when that flag is absent.
                channelListQuery.archived =
                    CommonUtils.senary.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
            }
            MessageSortOrder.METADATA_VALUE_ALPHABETICAL -> {
                channelListQuery.filterText = query.metaDataOrderKey
            }
            else -> {
            }
        }
        return GroupChannelListQuery(
            connectionManager,
            requestSender,
            channelListQuery
        ).apply { token = syncToken }
    }

    /**
     * After this, isSyncCompleted is true, so startQuerySync2 and upsertChannels return at once
     * and startSync takes the changelog branch for this order.
     */
    @Synchronized
    fun setSyncCompleted2(order: MessageSortOrder) {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::setSyncCompleted() order=$order")
        CommonUtils.senary.run {
            putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
            // The value written here is what getFastestCompletedOrder later maps back to an order.
            this.getPreferences()?.edit()?.putInt("KEY_FASTEST_COMPLETED_ORDER", order.numValue)?.apply()

            // Removes the three persisted url lists that upsertChannels writes.
            removeKey("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
            removeKey("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
            removeKey("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        }
        // Only query syncs stop here; changelog syncs keep running.
        stopQuerySync2()
    }

    fun startChangelogsSync(order: MessageSortOrder) {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")
        // An existing runnable sync for the order makes this a no-op, so repeated startSync calls
        // do not start duplicates.
        changelogSyncs[order]?.run {
            if (this.isRunnable) {
                Logger2.devWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
                return
            }
        }
        val params = ChangeLogsParams().apply {
            includeEmpty = true
            includeFrozen = true
            includeChatNotification =
                CommonUtils.senary.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
        }
        // ContinuationJob is the import alias of ChangeLogSyncState; it receives this manager and
        // the order.
        val updater = ContinuationJob(
            this,
            order
        )
        val changelogsSync = ChannelChangeLogsSync(
            connectionManager,
            requestSender,
            params,
            updater
        )
        changelogsSync.hasMore = false
        changelogSyncs[order] = changelogsSync
        // A new single-thread executor per call. shutdown in finally still lets the submitted task
        // run but accepts no more tasks.
        val superVisor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-clse"))
        try {
            superVisor.submit(
                DispatchRunnable(
                    3,
                    changelogsSync,
                    order,
                    this
                )
            )
        } catch (e: Exception) {
            Logger2.devWithTag(
                LogTag.CHANNEL_SYNC,
                "submit changelogsSync for $order  error: ${Logger2.stackTraceOf(e)}."
            )
            // Dropping the entry means the next call builds a fresh changelog sync instead of
            // checking this one.
            changelogSyncs.remove(order)
        } finally {
            superVisor.shutdown()
        }
    }

    fun startQuerySync2(querySync: ChannelSync, order: MessageSortOrder) {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: ${isSyncCompleted()}"
        )
        // Once the persisted flag is set, no query sync is submitted and runningOrders is left
        // unchanged.
        if (isSyncCompleted()) return
        // An existing set is kept, so urls collected before a restart stay in memory.
        if (!querySyncedUrls.containsKey(order)) querySyncedUrls[order] = HashSet()
        runningOrders += order
        val superVisor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-cse"))
        try {
            val channelStore: ChannelStore = this
            val multiSync = MultiTaskRunnable(
                3,
                querySync,
                channelStore,
                order
            )
            superVisor.submit(multiSync)
        } catch (e2: Exception) {
            Logger2.devWithTag(
                LogTag.CHANNEL_SYNC,
                "submit channelSync for $order error: ${Logger2.stackTraceOf(e2)}."
            )
            // Registers a fresh ChannelSync from the failed sync's query; because
            // createChannelSync checks the old sync's lifecycle, it takes the map entry only if
            // the old one is not RUNNING.
            createChannelSync(querySync.params)
            runningOrders -= order
        } finally {
            superVisor.shutdown()
        }
    }

    fun stopChangelogsSync2() {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isSyncCompleted()}")
        changelogSyncs.values.forEach {
            it.dispose()
        }
        changelogSyncs.clear()
    }

    /**
     * Empties the in-memory url sets and running orders; the url strings already persisted by
     * upsertChannels stay until setSyncCompleted2.
     */
    fun stopQuerySync2() {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: ${isSyncCompleted()}")
        channelSyncs.values.forEach { querySync -> querySync.dispose() }
        channelSyncs.clear()
        querySyncedUrls.clear()
        runningOrders.clear()
    }

    @Synchronized
    override fun startSync() {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::startChannelSync()")
        // Checks the connection before the user, and both checks end in clear, which also drops
        // the connection handler.
        if (!connectionManager.isConnected()) {
            clear()
            return
        }
        if (connectionManager.hasNoUser()) {
            Logger2.devWithTag(LogTag.CHANNEL_SYNC,
                "-- return (A user is not exists. Connection must be made first.)")
            clear()
            return
        }

        connectionManager.listeners.subscribe(
            true,
            handlerId,
            ConnectionHandlerAdapter(this)
        )

        val fastestCompletedOrder: MessageSortOrder? = getFastestCompletedOrder()

        // If the flag is set but no order was stored, the else branch runs: startQuerySync2
        // returns at once for each order, yet a changelog sync still starts for every registered
        // order.
        if (isSyncCompleted() && fastestCompletedOrder != null) {
            startChangelogsSync(fastestCompletedOrder)
        } else {
            val entries: Iterator<Map.Entry<MessageSortOrder, ChannelSync>> =
                channelSyncs.entries.iterator()
            for (entry: Map.Entry<MessageSortOrder, ChannelSync> in entries) {
                val order: MessageSortOrder = entry.key
                val running: ChannelSync = entry.value
                Logger2.devWithTag(LogTag.CHANNEL_SYNC, "order: $order, channelSync running: $running")

                // A query sync is restarted when its order is not marked running or its lifecycle
                // has left RUNNING. Only orders already in channelSyncs are visited.
                if (!runningOrders.contains(order) || running.lifeCycle != BaseSync.LifeCycle.RUNNING) {
                    startQuerySync2(running, order)
                }
                // Runs for every registered order, whether or not its query sync was restarted.
                startChangelogsSync(order)
            }
        }
    }

    @Synchronized
    override fun upsertChannels(order: MessageSortOrder, addedChannels: List<GroupChannel>?, deletedChannelUrls: List<String>?) {
        val syncDone = isSyncCompleted()
        Logger2.devWithTag(LogTag.CHANNEL_SYNC,
            "syncDone: $syncDone, order : $order, added : " +
                    "${addedChannels?.size ?: -1}, deleted : ${deletedChannelUrls?.size ?: -1}"
        )
        if (syncDone) {
            return
        }
        // No url set means startQuerySync2 has not run for this order or stopQuerySync2 cleared
        // it, so the update is dropped.
        val channelUrls = querySyncedUrls[order] ?: run { return }
        // Example: with {a, b}, adding [c] and deleting [a] leaves {b, c}, which is persisted as
        // "b,c" in the set's iteration order.
        addedChannels?.forEach { channelUrls += it.url }
        deletedChannelUrls?.let {
            if (it.isNotEmpty()) channelUrls -= it
        }

        // Every order other than the two named ones, METADATA_VALUE_ALPHABETICAL included, shares
        // the chronological key.
        val key = when (order) {
            MessageSortOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
            MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
            else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
        }
        CommonUtils.senary.putString(key,
            channelUrls.joinToString(separator = ","))
    }

    /**
     * Always returns the new sync, even when a RUNNING sync keeps the map entry; a sync returned
     * that way is not the one startSync later restarts.
     */
    @Synchronized
    override fun createChannelSync(query: GroupChannelListQuery): ChannelSync {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        val querySync = ChannelSync(
            connectionManager,
            requestSender,
            this.toSyncQuery(query),
            "csm_${query.order}"
        )
        // The new sync is set not to use the cache.
        querySync.useCache = false
        val oldSync = channelSyncs[query.order]
        if (oldSync == null || oldSync.lifeCycle != BaseSync.LifeCycle.RUNNING) {
            Logger2.devWithTag(LogTag.CHANNEL_SYNC, "set new channelSync for order: ${query.order}")
            channelSyncs[query.order] = querySync
        }
        return querySync
    }

    /**
     * Returns the stored set itself, which upsertChannels keeps changing, or an empty set for an
     * order without one.
     */
    override fun getChannelUrls(order: MessageSortOrder): Set<String> =
        querySyncedUrls[order] ?: emptySet()

    /**
     * An absent flag reads as not completed.
     */
    override fun isSyncCompleted(): Boolean =
        CommonUtils.senary.getBoolean("KEY_CHANNEL_SYNC_COMPLETE") ?: false
}
