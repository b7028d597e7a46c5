/*
 * Runs as the long-lived loop of each pool thread. It blocks on the manager's pendingRunners deque
 * and runs the runners it takes one at a time, until its executor is no longer active or the
 * context disconnects.
 */
package app.messagesync

import app.log.LogTag
import app.log.Logger2
import app.util2.isActive
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque

internal class MessageSyncWorker(
    val manager: MessageSyncManager,
    val workerIndex: Int,
    val executor: ExecutorService
) : Callable<Unit> {

    override fun call() {
        Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "running worker#$workerIndex.")
        val pendingRunners: LinkedBlockingDeque<MessageSyncRunner> = manager.pendingRunners
        while (executor.isActive() && manager.context.isConnected()) {
            var runner: MessageSyncRunner? = null
            try {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$workerIndex waiting...")
                // Blocks until a runner is offered. An interrupt while waiting lands in the catch
                // below, and the loop then checks the executor and connection again.
                runner = pendingRunners.take()
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$workerIndex take $runner, remaining queueSize: ${pendingRunners.size}")
                runner.runMessageSync()
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$workerIndex run done for ${runner}")
            } catch (e: Exception) {
                Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$workerIndex interrupted $runner")
            }
        }
        Logger2.debugWithTag(LogTag.MESSAGE_SYNC, "finished worker#$workerIndex")
    }
}
