package app.concurrent

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** The executor still takes work. */
internal fun ExecutorService.isAlive(): Boolean = !isShutdown

/** Submits [task] while the executor is alive; a stopped or refusing executor gives null. */
internal fun ExecutorService.submitIfAlive(task: () -> Unit): Future<Unit>? {
    if (!isAlive()) return null
    return try {
        submit(Callable { task() })
    } catch (e: Exception) {
        null
    }
}

/** Schedules [task] after [delay] while the executor is alive; otherwise gives null. */
internal fun ScheduledExecutorService.scheduleIfAlive(
    task: () -> Unit,
    delay: Long,
    unit: TimeUnit,
): ScheduledFuture<Unit>? {
    if (!isAlive()) return null
    return try {
        schedule(Callable { task() }, delay, unit)
    } catch (e: Exception) {
        null
    }
}
