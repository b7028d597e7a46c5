/*
 * Runs a Runnable as a Callable, then removes its own future from the owner's futures under that
 * collection's lock and returns the preset result.
 */
package util.executor

import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

internal class TrackedTask internal constructor(
    private val task: Runnable,
    private val owner: TaskFutureHolder,
    private val result: Any?,
    private val future: Ref.ObjectRef<Future<*>>
) : Callable<Any?> {
    override fun call(): Any? {
        task.run()
        // The future is read from the ObjectRef only at run time, so it can be set after this task
        // is created.
        synchronized(owner.futures) { owner.futures.remove(future.element) }
        return result
    }
}
