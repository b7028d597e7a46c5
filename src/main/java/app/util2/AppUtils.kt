package app.util2

import threading.NamedThreadFactory
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

/**
 * The chat SDK's executor helpers: work is handed to an executor only while it is active (not shut
 * down); a task that the executor refuses is dropped and the caller gets null.
 */
object AppUtils {

    fun <T> submitIfActive(executor: ExecutorService?, task: Callable<T>): Future<T>? =
        executor?.submitIfActive(task)

    fun executeIfActive(task: Runnable, executor: ExecutorService?): Boolean =
        executor?.executeIfActive(task) ?: false

    /** Submits the task while the executor is active; otherwise runs it on the caller's thread. */
    fun <T> executeOrCall(executor: ExecutorService?, task: Callable<T>): Future<T>? {
        executor?.submitIfActive(task)?.let { return it }
        task.call()
        return null
    }

    fun <T> submit(executor: ExecutorService, task: Callable<T>): Future<T>? = executor.submitIfActive(task)

    /** A duration for the logs, e.g. 20000 gives "20.000s". */
    fun formatMilliseconds(millis: Long): String = String.format(java.util.Locale.US, "%d.%03ds", millis / 1000, millis % 1000)

    /** Runs block on a new single thread named after name; the thread ends once block returns. */
    fun submitOnSingleThread(name: String, block: () -> Unit): Future<*>? {
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory(name))
        return try {
            executor.submitIfActive(Callable { block() })
        } finally {
            executor.shutdown()
        }
    }
}

fun ExecutorService.isActive(): Boolean = !isShutdown && !isTerminated

fun <T> ExecutorService.submitIfActive(task: Callable<T>): Future<T>? {
    if (!isActive()) return null
    return try {
        submit(task)
    } catch (e: RejectedExecutionException) {
        null
    }
}

fun ExecutorService.executeIfActive(task: Runnable): Boolean {
    if (!isActive()) return false
    return try {
        execute(task)
        true
    } catch (e: RejectedExecutionException) {
        false
    }
}

/**
 * Shuts the executor down and waits for its tasks to end; tasks still running after timeoutMillis
 * (a worker blocked on a queue, say) are interrupted and waited for once more.
 */
fun ExecutorService.shutdownAndAwait(timeoutMillis: Long = 1000L) {
    shutdown()
    try {
        if (!awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
            shutdownNow()
            awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)
        }
    } catch (e: InterruptedException) {
        shutdownNow()
        Thread.currentThread().interrupt()
    }
}
