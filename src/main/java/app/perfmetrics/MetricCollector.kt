package app.perfmetrics

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.logging.Logger

/** Collects the app's memory use at given times and keeps the readings in [queue]. */
class MetricCollector {

    /** Java heap in use, in KB, at [timestampMicros]. */
    data class Reading(val timestampMicros: Long, val usedHeapKb: Int)

    @JvmField
    val queue = ConcurrentLinkedQueue<Reading>()

    /** A reading of the heap now, stamped [timestampMicros]; null when the runtime gives no figure. */
    fun collect(timestampMicros: Long): Reading? {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        if (used <= 0L) {
            logger.fine("no memory reading at $timestampMicros")
            return null
        }
        return Reading(timestampMicros, (used / 1024L).toInt())
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("MetricCollector")
    }
}
