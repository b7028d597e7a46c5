package tasks

import app.channel.broadcast.FinishListener
import app.dispatch.TaggedDispatcher2
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs its tasks one after another on [executor]: each task gets the listener it reports its end
 * to, and only then does the next task start.
 */
class TaskRunner(val executor: Executor) {
    private val pending = ArrayDeque<(FinishListener) -> Unit>()
    private var running = false

    /** Queues [task]; it starts at once when no other task runs. */
    fun submit(task: (FinishListener) -> Unit) {
        synchronized(this) {
            pending.add(task)
            if (running) return
            running = true
        }
        executor.execute(RunnerAction(this, 0))
    }

    /** Starts the next queued task, or leaves the runner idle when none is left. */
    fun runNext() {
        val task = synchronized(this) {
            pending.poll().also { if (it == null) running = false }
        } ?: return
        task(TaggedDispatcher2(this, 0))
    }

    companion object {
        /** Runs [task] on [target] at once, on the calling thread. */
        @JvmStatic
        fun <T> execute(task: (T) -> Unit, target: T) {
            task(target)
        }
    }
}
