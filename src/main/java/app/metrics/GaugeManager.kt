package app.metrics

import metrics.GaugeCollector
import readings.GaugeReading

/** One gauge report: the session's id and the readings collected since the last report. */
class GaugeMetric(val sessionId: String, val readings: List<GaugeReading>)

/** Collects the app's gauges for a session and reports them through [transport]. */
class GaugeManager(private val collectors: List<GaugeCollector>, private val transport: TransportManager) {

    /** Reports the readings collected so far for [sessionId], taken while the app was in [appState]. */
    fun flush(sessionId: String, appState: ProcessState) {
        val readings = ArrayList<GaugeReading>()
        for (collector in collectors) {
            while (true) {
                readings.add(collector.readings.poll() ?: break)
            }
        }
        transport.log(PerfMetric(GaugeMetric(sessionId, readings)), appState)
    }
}
