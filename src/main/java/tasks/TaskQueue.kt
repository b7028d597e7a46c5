package tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The chat UI kit's queue of background work (saving files and the like). */
object TaskQueue {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
