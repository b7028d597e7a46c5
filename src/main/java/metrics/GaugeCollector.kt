package metrics

import app.metrics.Timer
import readings.GaugeReading
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Takes readings of one gauge through [read] (null when the gauge cannot be read); TaggedRunnable
 * tag 12 adds each reading to [readings], which the gauge manager empties when it reports.
 */
class GaugeCollector(private val read: () -> Long?) {
    val readings = ConcurrentLinkedQueue<GaugeReading>()

    fun collectReading(time: Timer?): GaugeReading? {
        if (time == null) return null
        val value = read() ?: return null
        return GaugeReading(time.wallMicros, value)
    }
}
