/*
 * Wraps ThrowingSupplier work in ChannelTask, submits it to a shared cached thread pool and
 * returns its Future cast to the supplier's type.
 */
package app.task2

import app.task.ChannelTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object TaskExecutor {
    val taskExecutor: ExecutorService = Executors.newCachedThreadPool()

    fun <T> submitTask(task: MainThreadTask<T>): Future<T> {
        var task: ChannelTask = ChannelTask(task.getCallable(), 8)
        @Suppress("UNCHECKED_CAST") return taskExecutor.submit(task) as Future<T>
    }

    fun <T> submitCallable(command: ThrowingSupplier<T>?): Future<T> {
        // A null command fails here with a NullPointerException before anything is submitted.
        val task: ChannelTask = ChannelTask(command!!, 8)
        @Suppress("UNCHECKED_CAST") return taskExecutor.submit(task) as Future<T>
    }
}
