package app.metrics

/** A performance report; here the gauges of a session. */
class PerfMetric(val gaugeMetric: GaugeMetric)

/** Hands the performance reports, each with the app state it was taken in, to [sink]. */
class TransportManager(private val sink: (PerfMetric, ProcessState) -> Unit) {
    fun log(metric: PerfMetric, appState: ProcessState) = sink(metric, appState)
}
