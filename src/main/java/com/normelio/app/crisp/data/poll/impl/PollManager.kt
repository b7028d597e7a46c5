/*
 * Runs one background coroutine loop that calls the polling task of each registered client every 5
 * seconds, or on a multiple of that set per client. The loop rereads the shared status on every
 * step. ACTIVE polls all clients, PAUSED polls only those with ignorePause set, and CANCELED ends
 * the loop. startPollingIfNotYetRunning resumes from either of the other two states.
 */
package com.normelio.app.crisp.data.poll.impl

import com.normelio.app.crisp.data.poll.IPollManager
import com.normelio.app.crisp.data.poll.IPollableClient
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Length of one step in milliseconds, so a client with multiplier n is polled every n × 5000 ms.
 */
private const val DEFAULT_POLL_INTERVAL = 5000L

class PollManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IPollManager {

    enum class PollingStatus {
        ACTIVE,
        PAUSED,
        CANCELED
    }

    /**
     * Starts as CANCELED, so nothing runs until startPollingIfNotYetRunning is called. Because the
     * loop rereads it each step, pause and cancel take effect at the next step.
     */
    private var pollingStatus = PollingStatus.CANCELED

    /**
     * Holds the single polling loop, which is kept while still active so that repeated starts
     * reuse it instead of launching a second loop.
     */
    private var job: Job? = null

    /**
     * A CopyOnWriteArrayList lets clients be added or removed from other threads while the loop is
     * reading the list.
     */
    internal val pollClients: MutableList<IPollableClient> = CopyOnWriteArrayList()

    override fun addClient(client: IPollableClient) {
        // Duplicates, judged by equals, are ignored, so a client is polled at most once per step.
        if (!pollClients.contains(client)) {
            Logger2.log("Polling addClient ${client.javaClass.simpleName}")
            pollClients.add(client)
        }
    }

    override fun startPollingIfNotYetRunning() {
        Logger2.log("Polling Started/resumed")
        startDelayedPolling()
    }

    private fun startDelayedPolling() {
        // A finished or cancelled job is dropped so the launch below creates a fresh loop, while
        // an active job is kept.
        job?.let {
            if (!it.isActive) {
                job = null
            }
        }

        // Set before the launch so the new loop's first isPolling check passes. When the job is
        // still running, this assignment alone resumes a paused loop.
        pollingStatus = PollingStatus.ACTIVE
        job = job
            ?: CoroutineScope(dispatcher).launch {
                // Starts at 0 for each new job, so every client is polled at once, because 0 % n
                // is 0.
                var stepCount = 0
                while (isPolling()) {
                    val clientsList = if (isPaused()) {
                        pollClients.filter { it.ignorePause }
                    } else {
                        pollClients
                    }
                    // Iterates over a copy, so clients added or removed mid-step are seen on the
                    // next step. Tasks run one after another, so a slow task delays the rest and
                    // the next step.
                    clientsList
                        .toMutableList()
                        .forEach {
                            shouldPoll(stepCount, it)
                        }
                    stepCount++
                    delay(DEFAULT_POLL_INTERVAL)
                }
            }
    }

    /**
     * Checks the client's polling interval and calls its polling task
     * on every step that matches it.
     */
    private suspend fun shouldPoll(stepCount: Int, pollClient: IPollableClient) {
        // For example, a multiplier of 3 polls on steps 0, 3 and 6, which is every 15 s. The
        // multiplier must be nonzero, since the modulo divides by it.
        if (stepCount % pollClient.pollIntervalMultiplier == 0) {
            pollClient.pollingTask()
        }
    }

    override fun cancelPolling() {
        Logger2.log("Polling Cancelled")
        pollingStatus = PollingStatus.CANCELED
        // The loop stops at its next suspension point, such as the delay. The stale job is cleared
        // on the next start.
        job?.cancel(null)
    }

    override fun pausePolling() {
        Logger2.log("Polling Paused")
        // Only the status changes; the loop keeps running and, from the next step, polls only
        // clients with ignorePause set.
        pollingStatus = PollingStatus.PAUSED
    }

    private fun isPaused() = pollingStatus == PollingStatus.PAUSED
    private fun isPolling() = pollingStatus != PollingStatus.CANCELED

    override fun removeClient(client: IPollableClient) {
        Logger2.log("Polling removeClient ${client.javaClass.simpleName}")
        pollClients.remove(client)
    }
}
