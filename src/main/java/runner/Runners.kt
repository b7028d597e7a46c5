package runner

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The runners shared across the app: [shared] runs scheduled work on one background thread. */
object Runners {
    val shared: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
}
