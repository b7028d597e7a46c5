/*
 * Wraps a ScheduledExecutorService so that every call except schedule with a Callable goes
 * straight to the wrapped delegate. That one overload also records its future in the futures
 * collection inherited from TaskFutureHolder. The record is added under a lock on that collection,
 * and TrackedTask takes the same lock when it removes a finished future, so both sides must keep
 * synchronizing on it. Runnables passed to execute, submit or the other schedule methods are not
 * recorded.
 */
package util.executor

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import app.log.Logger2

internal class DelegatingScheduledExecutorService(
    private val delegate: ScheduledExecutorService
) : TaskFutureHolder(delegate), ScheduledExecutorService {

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    override fun execute(command: Runnable) {
        delegate.execute(command)
    }

    override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    override fun isShutdown(): Boolean {
        return delegate.isShutdown
    }

    override fun isTerminated(): Boolean {
        return delegate.isTerminated
    }

    /**
     * Unlike the Callable overload below, this Runnable form returns the delegate's future without
     * recording it.
     */
    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return delegate.schedule(command, delay, unit)
    }

    override fun scheduleAtFixedRate(
        command: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        return delegate.scheduleAtFixedRate(command, initialDelay, period, unit)
    }

    override fun scheduleWithFixedDelay(
        command: Runnable,
        initialDelay: Long,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        return delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit)
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return delegate.shutdownNow()
    }

    override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    override fun <T> invokeAll(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    override fun <T> invokeAny(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }

    override fun <T> schedule(
        callable: Callable<T>,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<T>? {
        Logger2.dev("submit callable: $callable")
        // Scheduling goes through the inherited executorService rather than delegate. If that
        // object is not a ScheduledExecutorService, nothing is scheduled and null is returned,
        // which is why the return type is nullable.
        val future = executorService.let { if (it is ScheduledExecutorService) it.schedule(callable, delay, unit) else null }
        // Only a real future is recorded, and adding it inside synchronized(futures) keeps the add
        // from interleaving with concurrent removals.
        if (future != null) {
            synchronized(futures) { futures.add(future) }
        }
        return future
    }

    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    override fun <T> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }

}
