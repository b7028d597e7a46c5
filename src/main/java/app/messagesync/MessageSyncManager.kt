/*
 * Spreads per-channel message syncs over a fixed pool of worker threads. runMessageSync keeps one
 * MessageSyncRunner per channel URL, adds the request to it and offers the runner to
 * pendingRunners. Each MessageSyncWorker blocks on that deque and runs the runners it takes.
 * startMessageSync2 sizes the pool from the session's API call limit, capped at 4. It rebuilds the
 * pool only when that size changes and then replays the requests it parked. stopMessageSync and
 * disposeChannels tear the runners down. Every method that touches the runner collections locks on
 * this instance.
 */
package app.messagesync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.GroupChannel
import app.channel2.withChannel
import app.listener.ListenerHandle
import listener.ListenerRegistry
import app.log.LogTag
import app.log.Logger2
import app.stats.StatManager
import app.sync.MessageSyncResult
import app.sync.BaseSync
import app.sync.SyncRequest
import app.util2.isActive
import app.util2.shutdownAndAwait
import app.util2.submitIfActive
import threading.NamedThreadFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 *  Runs the message syncs of each channel on a pool of workers.
 */

internal class MessageSyncManager(
    val context: ChatContext,
    val channelManager: ChannelEventHandler,
    val dispatcher: StatManager
) : KeySyncJob, ListenerHandle<MessageSyncManager.MessageSyncListener> {

    /**
     * MessageSyncRunner calls onSyncError on these listeners when a sync throws.
     */
    interface MessageSyncListener {
        fun onSyncStart()
        fun onSyncError()
    }

    val listenerBroadcaster = ListenerRegistry<MessageSyncListener>(false)
    /**
     * Current pool size. startMessageSync2 compares against it to decide whether to rebuild, and
     * stopMessageSync resets it to 0.
     */
    val workerCount = AtomicInteger(0)
    /**
     * Work deque shared with the workers. A runner can sit in it more than once, because
     * runMessageSync offers it on every request; a later take then finds the runner's paramsQueue
     * empty and returns at once.
     */
    val pendingRunners: LinkedBlockingDeque<MessageSyncRunner> = LinkedBlockingDeque()
    /**
     * One runner per channel URL, so the requests for a channel run one after another on that
     * runner's single thread.
     */
    val channelRunners: ConcurrentHashMap<String, MessageSyncRunner> = ConcurrentHashMap()
    var workerPool: ExecutorService? = null


    override fun subscribe(isInternal: Boolean, key: String, listener: MessageSyncListener) {
        listenerBroadcaster.subscribe(isInternal, key, listener)
    }

    /**
     * Stops instead if,
     * - disconnected
     * - no user exists
     * - reduce db size is running
     */
    override fun startMessageSync2() {
        // Example: a session limit of 10 gives 4 workers, a limit of 2 gives 2, and a limit of 0
        // or less stops syncing below.
        val maxApiCall = min(context.session.maxApiCallCount, 4)
        synchronized(this) {
            Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). disabled: " + false)

            if (!context.isConnected()) {
                stopMessageSync()
                return
            }

            if (context.hasNoUser()) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "-- return (A user is not exists. Connection must be made first.)")
                stopMessageSync()
                return
            }

            if (channelManager.cacheManager.isEmptying.get()) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "reducing db size. will start when done")
                stopMessageSync()
                return
            }

            // getAndSet stores the new size before it is compared, so the pool is rebuilt only
            // when the size differs from the stored one.
            if (workerCount.getAndSet(maxApiCall) == maxApiCall) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "same number of workers")
                return
            }

            if (maxApiCall <= 0) {
                stopMessageSync()
                return
            }

            // move params from runners
            val parkedParams = mutableListOf<SyncRequest>()
            // Requests that have not run yet are collected from every runner before it is
            // disposed, because dispose3 clears its paramsQueue; this way a resize does not lose
            // them.
            channelRunners.values.forEach {
                parkedParams.addAll(it.paramsQueue)
                it.dispose3()
            }
            channelRunners.clear()
            pendingRunners.clear()

            // shut down the previous workers.
            workerPool?.shutdownAndAwait()

            // Each worker occupies one pool thread for as long as it loops, so the pool size is
            // the number of runners that can run at once.
            val workerPool: ExecutorService = Executors.newFixedThreadPool(maxApiCall, NamedThreadFactory("msm-mse"))
            for (workerId in 0 until maxApiCall) {
                val process = MessageSyncWorker(this, workerId, workerPool)
                workerPool.submitIfActive(process)
            }
            this.workerPool = workerPool

            // The parked requests are replayed with a no-op callback. channelRunners was cleared,
            // so the new runner for each channel gets this no-op as onFinished instead of the
            // first request's callback.
            parkedParams.forEach { params ->
                runMessageSync(params, object : BaseSync.ResultCallback<MessageSyncResult> { override fun onResult(result: MessageSyncResult) = Unit })
            }
        }
    }

    override fun runMessageSync(params: SyncRequest, callback: BaseSync.ResultCallback<MessageSyncResult>) {
        synchronized(this) {
            // A null result from withChannel counts as not super.
            val fromSuperChannel = withChannel<Boolean>(params.channel) { groupChannel ->
                groupChannel.isSuper
            } ?: false

            // skipped when disconnected, for unsupported channels and for super channels.
            if (!context.isConnected() || !params.channel.isTypingAllowed() || fromSuperChannel) return
            Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "MessageSyncManager:run=$params")

            // restart the workers if they are not running.
            synchronized(this@MessageSyncManager) {
                if (!context.isConnected()) return@synchronized
                // Calls startMessageSync2 when no active pool exists, for example after
                // stopMessageSync set workerPool to null. The nested lock is the same reentrant
                // monitor.
                if (workerPool?.isActive() != true) {
                    Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "restarting sync")
                    startMessageSync2()
                }
            }

            val key = params.channel.url
            var runner: MessageSyncRunner? = channelRunners[key]

            // onFinished is set only when the runner is created, so later requests for the same
            // channel keep the first request's callback.
            if (runner == null) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "creating new runner")
                runner = MessageSyncRunner(context, channelManager, params.channel.url, params.channel.channelType, listenerBroadcaster)
                runner.onFinished = callback
                channelRunners[key] = runner
            }

            // The request is added before the runner is offered, so a worker that takes the runner
            // finds work in it.
            runner.addParams(params)
            pendingRunners.offer(runner)
        }
    }

    @Synchronized
    override fun stopMessageSync() {
        Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        // After this reset, the next startMessageSync2 with a positive limit sees a changed count
        // and rebuilds the pool.
        workerCount.set(0)
        channelRunners.values.forEach { it.dispose3() }
        channelRunners.clear()
        pendingRunners.clear()
        workerPool?.shutdownAndAwait()
        workerPool = null
    }

    /**
     * Each URL takes the lock separately, so other calls can run between URLs. Queued runners for
     * the URL are disposed and dropped from the work deque, then the registered runner is removed
     * from the map and disposed.
     */
    override fun disposeChannels(keys: Collection<String>) {
        if (keys.isEmpty()) return
        Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "dispose ${keys.size} channels")

        keys.forEach { cUrl ->
            synchronized(this) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "dispose $cUrl")

                // Matching runners are gathered first and removed after the scan instead of
                // through the iterator.
                val it = pendingRunners.iterator()
                val removals = mutableListOf<MessageSyncRunner>()
                while (it.hasNext()) {
                    val rr = it.next()
                    if (rr.channelUrl == cUrl) removals.add(rr)
                }
                removals.forEach {
                    it.dispose3()
                }
                pendingRunners.removeAll(removals)

                channelRunners.remove(cUrl)?.dispose3()
            }
        }
    }

    override fun unsubscribe(key: String): MessageSyncListener? {
        return listenerBroadcaster.unsubscribe(key)
    }

}
