package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes the threads of one executor, named "[prefix]-1", "[prefix]-2", ... in the order they are
 * made, so a thread dump tells whose they are.
 */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$prefix-${count.incrementAndGet()}")
}
