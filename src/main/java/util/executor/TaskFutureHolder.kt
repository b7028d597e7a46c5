/*
 * Wraps an ExecutorService and records each submitted task's Future in futures, whose own monitor
 * guards every add, remove and clear. A submission adds its future while holding that lock, and
 * the task removes its own future in a finally block that takes the same lock, so tasks that have
 * finished leave the set. cancelAll cancels whatever is still recorded; cancel then shuts the
 * executor down, after which submissions return null.
 */
package util.executor

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref
import threading.NamedThreadFactory

/**
 * An executor that keeps the futures of the tasks still running, so they can be cancelled
 * together; tasks submitted after shutdown are dropped.
 */
open class TaskFutureHolder(internal val executorService: ExecutorService) {

    internal val futures: MutableSet<Future<*>> = mutableSetOf()

    fun isAlive(): Boolean = !executorService.isShutdown

    fun <T> submitIfActive(task: Callable<T>): Future<T>? {
        if (!isAlive()) return null
        val ref = Ref.ObjectRef<Future<*>>()
        synchronized(futures) {
            val future = executorService.submit(Callable {
                try {
                    task.call()
                } finally {
                    // This blocks until the submitting thread leaves its synchronized block, so
                    // ref.element is already set even when the task finishes at once.
                    synchronized(futures) { futures.remove(ref.element) }
                }
            })
            ref.element = future
            futures.add(future)
            return future
        }
    }

    /**
     * A submission that is rejected after isAlive passed, as when another thread shuts the
     * executor down in between, throws from submit; this turns that into null.
     */
    fun <T> submitSafely(task: Callable<T>): Future<T>? =
        try {
            submitIfActive(task)
        } catch (e: Exception) {
            null
        }

    @Suppress("UNCHECKED_CAST")
    fun submitIfAlive(task: () -> Unit): Future<Unit>? {
        if (!isAlive()) return null
        val ref = Ref.ObjectRef<Future<*>>()
        return try {
            synchronized(futures) {
                val future = executorService.submit(TrackedTask(Runnable { task() }, this, Unit, ref))
                ref.element = future
                futures.add(future)
                future as Future<Unit>
            }
        } catch (e: Exception) {
            null
        }
    }

    fun cancelAll(mayInterruptIfRunning: Boolean) {
        synchronized(futures) {
            futures.forEach { it.cancel(mayInterruptIfRunning) }
            futures.clear()
        }
    }

    fun cancel(mayInterruptIfRunning: Boolean) {
        cancelAll(mayInterruptIfRunning)
        shutdown()
    }

    open fun shutdown() = executorService.shutdown()

    open fun shutdownNow(): MutableList<Runnable> = executorService.shutdownNow()

    companion object {
        fun create(name: String): TaskFutureHolder =
            TaskFutureHolder(Executors.newSingleThreadExecutor(NamedThreadFactory(name)))
    }
}
