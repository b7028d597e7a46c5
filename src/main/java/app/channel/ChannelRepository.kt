/*
 * Serves pages of group channels for one list query. It reads them from the local cache while the
 * context is connected and from the server otherwise. On the cache path it filters and sorts what
 * the cache manager holds, and remembers the urls it returned so the next page skips them. While
 * the sync is unfinished it polls, and triggerChannelSync keeps the cache manager's sync and a
 * private ChannelSync going. Changelog runs use a second single-thread executor, and dispose tears
 * down both syncs and both executors.
 */
package app.channel

import app.channel2.GroupChannel
import app.channel.state.ChatContext
import app.chat.query.GroupChannelListQuery
import app.log.Logger2
import app.channelquery.ChangeLogsParams
import changelog.ChangeLogSource
import changelogs.ChannelChangeLogsResult
import collection.CallbackDispatcher as ChangeLogsPageCallback
import collection.ChangeType
import error.SendbirdException
import app.sync.BaseSync
import app.sync.ChannelChangeLogsSync
import util.executor.AnchorPoint
import app.sync.ChannelSync
import app.dispatch.CallbackDispatcher
import app.util2.shutdownAndAwait
import collection.ChannelSortComparator
import error.ChatException
import executor.NamedExecutors.newSingleThreadExecutor
import java.util.concurrent.ExecutorService

internal class ChannelRepository(
    internal val context: ChatContext,
    internal val store: ChannelEventHandler,
    internal val query: GroupChannelListQuery
) {
    /** Hears the cached channels' changelog sync: each page, or the error that ended it. */
    interface Listener {
        fun onChangelogResult(result: AnchorPoint<ChannelChangeLogsResult, SendbirdException>)
    }

    /**
     * Changelog run now in progress; each requestChangeLogs call disposes it and puts a new one in
     * its place.
     */
    internal var cacheSync: ChannelChangeLogsSync? = null

    /**
     * Runs channelSync and is replaced each time a new own sync starts.
     */
    private var syncExecutor: ExecutorService? = null
    internal var channelSync: ChannelSync? = null // for cached channels.

    /**
     * A single thread, so changelog runs queue and never overlap.
     */
    private val cleanupExecutor = newSingleThreadExecutor("cr-clse")
    /**
     * Urls already handed out by the cache path; loadChannels filters them out, and
     * updateChannelUrls adds or drops them as changes arrive.
     */
    private val loadedChannelUrls = linkedSetOf<String>()

    init {
        Logger2.debug("useCache: ${context.isConnected()}")

        // Starting now means the first cache load finds a sync already running, instead of
        // triggering one and throwing.
        if (context.isConnected()) {
            triggerChannelSync()
        }
    }

    fun dispose() {
        Logger2.debug(">> ChannelRepository::dispose()")
        loadedChannelUrls.clear()

        channelSync?.dispose()
        channelSync?.dispose()
        channelSync = null

        // shutdownNow interrupts a ChannelSync still running here without waiting for it.
        syncExecutor?.shutdownNow()

        cacheSync?.dispose()
        cacheSync?.dispose()
        cacheSync = null

        cleanupExecutor.shutdownNow()
    }

    @Throws(Exception::class)
    fun loadChannels(initialOffset: Int): Pair<Boolean, List<GroupChannel>> {
        if (context.isConnected()) {
            Logger2.debug(">> ChannelRepository::load() from cache")
            var loopCount = 1

            do {
                // Completion counts if either the cache manager reports it or this repository's
                // own ChannelSync reached DONE.
                var channelSyncDone = store.getCacheManager().isSyncCompleted()

                if (!channelSyncDone) {
                    channelSyncDone = channelSync?.lifeCycle == BaseSync.LifeCycle.DONE
                }

                Logger2.debug(">> ChannelRepository::loadFromCache() initialOffset: $initialOffset, syncCompleted: $channelSyncDone")
                // A complete cache gives the whole list. Otherwise only channels stored under the
                // query's order are read, and urls whose channel is missing or not a group channel
                // are dropped.
                val channelsFromCache = if (channelSyncDone) {
                    store.getCacheManager().getChannelList()
                } else {
                    val channelUrls: Set<String> = store.getCacheManager().getChannelUrls(query.order)
                    channelUrls.mapNotNull { url ->
                        store.getCacheManager().getChannel(url) as? GroupChannel
                    }
                }

                val filteredChannels = channelsFromCache.filter {
                    !loadedChannelUrls.contains(it.url) && query.matches(it)
                }

                // Sorting before the cut makes the page the first channels in the query's order,
                // not in cache order.
                val syncedChannels = filteredChannels.sortedWith(Comparator { first, second ->
                    ChannelSortComparator(query.order).compare(first, second)
                })

                Logger2.debug("++ syncedChannels size: ${syncedChannels.size}, limit: ${query.limit}")

                // With limit 20: 35 fresh channels give 20 and hasMore true; 5 with the sync done
                // give 5 and false; none while still syncing give true.
                val (hasMore, results) = if (syncedChannels.isEmpty()) {
                    !channelSyncDone to listOf<GroupChannel>()
                } else {
                    val limitedResults = syncedChannels.subList(0, minOf(query.limit, syncedChannels.size))

                    val shouldFetchMore = limitedResults.size >= query.limit || !channelSyncDone

                    Logger2.debug("++ results.size=${limitedResults.size}, isSyncCompleted=${channelSyncDone}, hasMore=$shouldFetchMore")

                    shouldFetchMore to limitedResults
                }

                // Waiting only helps while the sync is unfinished, the page is short and the
                // context is active; otherwise the short page returns at once.
                val shouldLoadNext = !channelSyncDone && results.size < query.limit && context.isActive()

                loopCount++
                Logger2.dev("++ loop count=$loopCount, hasMore=$hasMore, channelsSize=${results.size}, " +
                        "isSyncCompleted=$channelSyncDone, channelSyncDone=${channelSync?.let { it.lifeCycle == BaseSync.LifeCycle.DONE }}, " +
                        "networkConnected=${context.isActive()}, shouldLoadNext=$shouldLoadNext, " +
                        "syncRunning: ${store.getCacheManager().isSyncRunning(query.order)}")

                if (shouldLoadNext) {
                    // If neither the cache manager nor the own sync is working on this order,
                    // nothing would fill the cache, so a sync is started and the call fails with
                    // 800220 instead of spinning.
                    if (!store.getCacheManager().isSyncRunning(query.order) && channelSync?.isRunnable != true) {
                        Logger2.debug("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.")
                        triggerChannelSync()
                        throw ChatException(
                            "Failed to retrieve channels.",
                            800220
                        )
                    }

                    // loopCount is 2 on the first pass, so the twentieth pass sleeps and then
                    // throws, after about ten seconds of polling.
                    Thread.sleep(500L)

                    if (loopCount > 20) {
                        throw ChatException(
                            "Failed to retrieve channels ($loopCount).",
                            800220
                        )
                    }
                }

                if (!shouldLoadNext) {
                    // These urls stay out of every later page until updateChannelUrls drops them.
                    loadedChannelUrls.addAll(results.map { it.url })
                    // When the context is not active, hasMore is always true, so the caller may
                    // try again.
                    return (!context.isActive() || hasMore) to results
                }
            } while (true)
        } else {
            Logger2.debug(">> ChannelRepository::load() from API")

            // Blocking server fetch; its exceptions reach the caller.
            val nextChannels = GroupChannelListQuery.nextBlocking2(query)

            store.getCacheManager().channelSource.getChannelsByUrls(nextChannels, false)

            return query.hasNext to nextChannels
        }
    }

    /**
     * Always starts the cache manager's sync. It also replaces the own ChannelSync, on a fresh
     * executor, unless that sync is runnable or done.
     */
    fun triggerChannelSync() {
        Logger2.debug("startChannelSync. channelSync: $channelSync, disabled: ${false}, syncCompleted: ${store.getCacheManager().isSyncCompleted()}")

        val syncCompleted = store.getCacheManager().isSyncCompleted()

        Logger2.dev("triggerChannelSyncManager. syncCompleted: $syncCompleted")

        if (!syncCompleted) {
            // An unfinished cache gets a cache-using sync for this query before startSync.
            store.getCacheManager().createChannelSync(query).useCache = true
        }

        store.getCacheManager().startSync()

        if ((channelSync?.isRunnable == true) || (channelSync?.lifeCycle == BaseSync.LifeCycle.DONE)) {
            Logger2.dev("channelSync: $channelSync")
            return
        }

        syncExecutor?.shutdownAndAwait()
        if (!syncCompleted) {
            // The own sync uses a copy of the query with limit 40 and every other param kept.
            val repoChannelQuery = query.copyWith(
                query.params.copy(
                    limit = 40
                )
            )

            channelSync?.dispose()

            channelSync = ChannelSync(
                context = context,
                channelManager = store,
                params = repoChannelQuery,
                syncTag = "repo_${query.order}"
            )
            syncExecutor = newSingleThreadExecutor("cr-cse")
            syncExecutor?.submit(Runnable { channelSync?.run3(CallbackDispatcher(this, 22)) })
        }
    }

    /**
     * Runs the user's group channel change logs from [source] on this repository's executor, in
     * place of any earlier run; each page goes to [callback] as the channels updated and the urls
     * deleted. A run that fails is logged.
     */
    fun requestChangeLogs(source: ChangeLogSource, callback: ChangeLogsPageCallback<List<GroupChannel>>) {
        // Copies the query's custom types and its empty, frozen and notification flags, so the
        // change logs follow the list's filters.
        val params = ChangeLogsParams().apply {
            customTypes = query.customTypesFilter
            includeEmpty = query.includeEmpty
            includeFrozen = query.includeFrozen
            includeChatNotification = query.includeChatNotification
        }
        val sync = ChannelChangeLogsSync(context, store, params, source)
        cacheSync?.dispose()
        cacheSync = sync
        cleanupExecutor.submit {
            try {
                sync.run3(object : BaseSync.ResultCallback<ChannelChangeLogsResult> {
                    override fun onResult(result: ChannelChangeLogsResult) {
                        callback.onResult(result.updatedChannels, result.deletedChannelUrls)
                    }
                })
            } catch (e: SendbirdException) {
                Logger2.dev("channel change logs failed: $e")
            }
        }
    }

    /**
     * Keeps the urls in view in step with a change: added and updated channels count as returned,
     * so later cache pages skip them; deleted ones and those left out may come again.
     */
    fun updateChannelUrls(type: ChangeType, urls: List<String>) {
        when (type) {
            ChangeType.ADD, ChangeType.UPDATE -> loadedChannelUrls.addAll(urls)
            ChangeType.DELETE, ChangeType.NONE -> loadedChannelUrls.removeAll(urls.toSet())
        }
    }
}
