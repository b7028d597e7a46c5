package threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Executors whose threads carry a name prefix. The second argument of newSingleThreadExecutor is
 * the message of the failure raised when the executor could not be made.
 */
object NamedExecutors {
    @JvmStatic
    fun newSingleThreadExecutor(threadNamePrefix: String, message: String): ExecutorService =
        checkNotNull(Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))) { message }
}
