package app.tasks

import java.util.concurrent.CountDownLatch

/**
 * The outcome of one piece of work handed to another thread's executor: the value it returned or
 * the exception it threw, set once. The runnables that carry the work (DispatchRunnable3 kind 9
 * for a Callable, SwitchRunnable kind 7 for a Runnable) report it through the callback that
 * travels with the work.
 */
class TaskRunner {
    /** Travels with a Callable; the outcome goes to [CallbackImpl.runner]. */
    interface TaskRunnerCallback

    interface CallbackImpl : TaskRunnerCallback {
        val runner: TaskRunner
    }

    /** Travels with a Runnable; a failed run goes to [ExecutionCallback.runner]. */
    interface Callback

    interface ExecutionCallback : Callback {
        val runner: TaskRunner
    }

    private val done = CountDownLatch(1)

    @Volatile
    private var result: Any? = null

    @Volatile
    private var exception: Exception? = null

    /** The first outcome wins; a later one is ignored. */
    @Synchronized
    fun setResult(result: Any?) {
        if (done.count == 0L) return
        this.result = result
        done.countDown()
    }

    @Synchronized
    fun setException(exception: Exception) {
        if (done.count == 0L) return
        this.exception = exception
        done.countDown()
    }

    /** A Runnable that threw: the same as [setException]. */
    fun fail(exception: Exception) = setException(exception)
}
