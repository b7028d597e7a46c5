package timing

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Work scheduled on [executor], its delays counted in [unit]. */
class UnitScheduler(val executor: ScheduledExecutorService, val unit: TimeUnit)
