/*
 * Shares one single-threaded scheduler, whose threads come from NamedThreadFactory, and a
 * five-minute timeout.
 */
package util.executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import threading.NamedThreadFactory

object PeriodicExecutors {

    /**
     * This equals 300,000 ms.
     */
    @JvmField
    val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5)

    @JvmField
    val SCHEDULER: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("vc"))

}
