/*
 * Runs one channel's queued sync requests one at a time. addParams appends a request.
 * runMessageSync is called from a worker thread: it submits a task to the runner's single-thread
 * workExecutor that drains paramsQueue, building a MessageSync for each request, and it blocks the
 * worker until that task ends. Disposing the previous MessageSync is handed to a separate
 * closeExecutor so that it does not run on the work thread. dispose3 clears the pending requests,
 * disposes the current sync and shuts down both executors.
 */
package app.messagesync

import app.channel.state.ChatContext
import app.channel.ChannelEventHandler
import app.channel2.ChannelType
import app.log.Logger2
import listener.ListenerRegistry
import app.sync.BaseSync
import app.sync.MessageSync
import app.sync.SyncRequest
import app.sync.MessageSyncResult
import app.util2.isActive
import app.util2.shutdownAndAwait
import app.util2.submitIfActive
import threading.NamedThreadFactory
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference

internal class MessageSyncRunner(
    val context: ChatContext,
    val channelManager: ChannelEventHandler,
    val channelUrl: String,
    val channelType: ChannelType,
    val lifeCycleBroadcaster: ListenerRegistry<MessageSyncManager.MessageSyncListener>
) {

    /**
     * The MessageSync started last. It is replaced for each request, and dispose3 reads it from
     * another thread.
     */
    var runningMessageSync: MessageSync? = null
    val currentState = AtomicReference("")
    val workExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("msw-we"))
    val closeExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("msw-clse"))
    var onFinished: BaseSync.ResultCallback<MessageSyncResult>? = null

    /**
     * Pending requests. MessageSyncManager reads this deque directly to move requests that have
     * not run yet when it resizes the pool.
     */
    val paramsQueue: LinkedBlockingDeque<SyncRequest> = LinkedBlockingDeque()

    fun addParams(params: SyncRequest) {
        val str = params.toString()
        Logger2.debug("add($str). current count: ${paramsQueue.size}")
        paramsQueue.add(params)
    }

    fun dispose3() {
        Logger2.debug("dispose(). runningMessageSync=$runningMessageSync")
        paramsQueue.clear()
        runningMessageSync?.dispose()
        workExecutor.shutdownAndAwait()
        closeExecutor.shutdownAndAwait()
    }

    fun runMessageSync() {
        val cUrl = channelUrl
        Logger2.dev("run($cUrl). sync count: ${paramsQueue.size}")
        // Returns early when the queue is empty, for example when the same runner was offered
        // twice and an earlier run already drained it.
        if (paramsQueue.isEmpty()) return
        val executor = workExecutor
        if (!executor.isActive()) return

        var error: Exception? = null
        var itemParam: SyncRequest? = null
        try {
            // The task keeps polling while requests remain and the executor is active.
            // future.get() keeps the calling worker blocked until the task finishes, and a null
            // future skips the wait.
            val future = executor.submitIfActive(Callable {
                do {
                    val params = paramsQueue.poll() ?: break
                    itemParam = params

                    val sync = MessageSync(params, channelManager, channelUrl, onFinished)

                    // The new sync starts without waiting for the previous one's disposal on
                    // closeExecutor.
                    runningMessageSync?.also {
                        closeExecutor.submitIfActive(Callable {
                            it.dispose() // joining a thread must be done out of bounded executor.
                        })
                    }
                    runningMessageSync = sync

                    // reset error
                    error = null

                    // run the updated one.
                    sync.run()

                // while it has items, keep running
                } while (paramsQueue.isNotEmpty() && executor.isActive())
            })
            future?.get()
        } catch (e: Exception) {
            // Exceptions from the task arrive here wrapped by future.get(). If no request was
            // polled yet, the exception is rethrown without notifying anyone. Otherwise listeners
            // get onSyncError first, and the exception is still rethrown to the worker.
            itemParam ?: throw e
            error = e
            lifeCycleBroadcaster.broadcast { it.onSyncError() }
            throw e
        }

        Logger2.debug("MessageSyncRunner run($cUrl) done.")
    }

    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$paramsQueue, runningMessageSync=$runningMessageSync)"
    }
}
