package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import threading.NamedThreadFactory

/** Executors whose threads carry a name prefix, so a thread dump tells whose they are. */
internal object NamedExecutors {
    fun newSingleThreadExecutor(threadNamePrefix: String): ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))
}
