/*
 * Collects stats, keeps them in memory and in persistent stores, and uploads them in batches once
 * enough accumulate. append queues each stat on a single-thread collect worker. That worker either
 * buffers the stat while PENDING, or stores it and calls sendStats. sendStats schedules one upload
 * on the send worker, and SendResponseHandler trims the sent stats and clears isFlushing. Commands
 * move the state: login picks ENABLED, COLLECT_ONLY or DISABLED from server settings, and DISABLED
 * wipes all data.
 */
package app.stats

import android.content.Context
import connection.LoginCommand
import app.concurrent.isAlive
import app.concurrent.scheduleIfAlive
import app.concurrent.submitIfAlive
import app.connection.DisableCommand
import app.connection.ResetCommand
import app.connection.SyncCommand
import qm.Command
import app.events.EventListener
import app.log.Logger2
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import threading.NamedThreadFactory
import util.executor.ApiResult
import util.executor.DelegatingScheduledExecutorService
import util.executor.PerfTracer
import util.executor.ResponseDispatcher
import util.executor.TaskFutureHolder

internal class StatManager(
    context: Context,
    private val sender: (String, List<BaseStat>, (ApiResult<JsonObject>) -> Unit) -> Unit,
) : EventListener {
    private val maxBatchSize = 100
    private val flushIntervalMs = TimeUnit.HOURS.toMillis(3)
    private val maxStoredStats = 1000
    /**
     * sendStats needs at least this many stats plus daily records before it uploads.
     */
    private val lowerThreshold = 10

    /**
     * Starts with every known type, so stats are accepted before login. A login then narrows it to
     * the server's allowed keys.
     */
    private val allowedStatTypes: MutableSet<StatType> = mutableSetOf<StatType>().also {
        it.addAll(ResponseDispatcher.statTypesByKey.values.flatten())
    }
    internal val collectWorker = TaskFutureHolder(Executors.newSingleThreadExecutor(NamedThreadFactory("sc-cw")))
    internal val sendWorker = DelegatingScheduledExecutorService(Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("sc-sw")))

    /**
     * Stats ready to send, mirrored in statStore. SendResponseHandler replaces its contents after
     * an upload.
     */
    internal val stats = mutableListOf<DefaultStat>()
    /**
     * Stats appended while PENDING are held here in memory only, until onEnabled moves them into
     * stats.
     */
    internal val pendingStats = mutableListOf<DefaultStat>()
    private var state = State.PENDING
    internal val statStore by lazy { StatStore(context) }
    internal val dailyRecordStore by lazy { DailyRecordStore(context) }
    internal val isFlushing: AtomicBoolean = AtomicBoolean(false)

    enum class State {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY,
    }

    init {
        PerfTracer.mark("sc0")
        // Stored stats are reloaded on the collect worker, so this runs before any later append
        // queued on it.
        collectWorker.submitIfAlive {
            synchronized(stats) {
                stats.addAll(statStore.loadStats())
            }
        }
        PerfTracer.mark("sc1")
    }

    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is ResetCommand -> setState(State.PENDING)
            is SyncCommand -> collectWorker.submitIfAlive { sendStats(0L) }
            is LoginCommand -> {
                val settings = command.sessionInfo.settings
                val allowedKeys = settings.allowedKeys.intersect(ResponseDispatcher.statTypesByKey.keys)
                // For example, allowed keys sharing nothing with statTypesByKey give DISABLED even
                // when collection is enabled.
                val newState = when {
                    allowedKeys.isEmpty() -> State.DISABLED
                    settings.isCollectEnabled -> State.ENABLED
                    else -> State.COLLECT_ONLY
                }
                synchronized(allowedStatTypes) {
                    allowedStatTypes.clear()
                    allowedStatTypes.addAll(
                        settings.allowedKeys.intersect(ResponseDispatcher.statTypesByKey.keys).flatMap {
                            ResponseDispatcher.statTypesByKey[it] ?: emptyList()
                        }
                    )
                }
                // Runs on the collect worker, so pruning is ordered with the appends already
                // queued.
                collectWorker.submitIfAlive { clearDisallowedStats() }
                setState(newState)
            }
            is DisableCommand -> {
                setState(State.DISABLED)
            }
        }

        completionHandler()
    }

    fun append(stat: BaseStat): Future<Unit>? {
        Logger2.dev("append(stat: $stat) state: $state, collectWorker: ${collectWorker.isAlive()}")
        // A stat whose type is not allowed is dropped and null is returned.
        if (!synchronized(allowedStatTypes) { allowedStatTypes.contains(stat.type) }) return null
        return collectWorker.submitIfAlive {
            // Daily records are saved in every state. Default stats are only buffered while
            // PENDING; otherwise they are stored and followed by a send attempt.
            when (stat) {
                is DailyRecordStat -> dailyRecordStore.saveDailyRecord(stat)
                is DefaultStat -> if (state == State.PENDING) {
                    synchronized(pendingStats) { pendingStats.add(stat) }
                } else {
                    synchronized(stats) { stats.add(stat) }
                    statStore.saveStats(listOf(stat))
                    sendStats(0L)
                }
                else -> {}
            }
        }
    }

    internal fun clearAll() {
        synchronized(stats) {
            stats.clear()
        }
        synchronized(pendingStats) {
            pendingStats.clear()
        }
        statStore.clearAll()
        dailyRecordStore.clearAll()
    }

    private fun clearDisallowedStats() {
        synchronized(allowedStatTypes) {
            // allowedStatTypes is locked around both lists, the same lock the login update holds
            // while rewriting it.
            synchronized(stats) {
                stats.removeAll { !allowedStatTypes.contains(it.type) }
            }
            synchronized(pendingStats) {
                pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
            }
            statStore.clearDisallowedStats(allowedStatTypes)
            dailyRecordStore.clearDisallowedStats(allowedStatTypes)
        }
    }

    @Synchronized
    private fun sendStats(delayMs: Long) {
        // For example, 7 stats and 3 daily records give 10, which meets lowerThreshold; 9 would
        // return without sending.
        val totalStatsCount = stats.size + dailyRecordStore.dailyRecordCount
        Logger2.dev(
            "sendStats(delayMs: $delayMs) state: $state, count: $totalStatsCount, isFlushing: ${isFlushing.get()}" +
                ", lowerThreshold: $lowerThreshold"
        )
        // Keeps one upload in flight at a time; SendResponseHandler clears the flag when the reply
        // arrives.
        if (isFlushing.get()) return
        if (state != State.ENABLED || totalStatsCount < lowerThreshold) return

        isFlushing.set(true)
        Logger2.dev("sendStats() sendWorker: ${sendWorker.isAlive()}")
        sendWorker.scheduleIfAlive({
            // The oldest batch goes out together with the stored daily records.
            val sentStats = synchronized(stats) { stats.take(maxBatchSize) }
            val dailyRecords = dailyRecordStore.loadDailyRecords()
            val batch: List<BaseStat> = dailyRecords + sentStats
            sender(statStore.deviceId, batch, SendResponseHandler(this, dailyRecords, sentStats))
        }, delayMs.coerceAtLeast(0L), TimeUnit.MILLISECONDS)
    }

    private fun onEnabled() {
        Logger2.dev("onEnabled. pendingStats: ${pendingStats.size}")
        collectWorker.submitIfAlive {
            // Taking and clearing under one lock keeps a stat from being moved twice.
            val movedStats = synchronized(pendingStats) {
                pendingStats.toList().also { pendingStats.clear() }
            }
            synchronized(stats) { stats.addAll(movedStats) }
            statStore.saveStats(movedStats)
            // Under COLLECT_ONLY the moved stats are stored, but sendStats returns because it
            // uploads only in ENABLED.
            sendStats(0L)
        }
    }

    private fun onDisabled() {
        Logger2.dev("onDisabled. statCount: ${statStore.statCount}")
        // Cancellation is requested on both workers before the collected and stored data is wiped.
        collectWorker.cancel(true)
        sendWorker.cancel(true)
        clearAll()
    }

    internal fun setState(value: State) {
        // PENDING only sets the state, so default stats appended after a reset are buffered again.
        state = value
        when (value) {
            State.ENABLED -> onEnabled()
            State.DISABLED -> {
                onDisabled()
            }
            State.COLLECT_ONLY -> onEnabled()
            else -> { /* Do nothing */
            }
        }
    }
}
