package app.metrics

/** A performance report: the gauges of a session, or a trace. */
class PerfMetric(val gaugeMetric: GaugeMetric? = null, val traceMetric: TraceMetric? = null)

/** Hands the performance reports, each with the app state it was taken in, to [sink]. */
class TransportManager(private val sink: (PerfMetric, ProcessState) -> Unit) {
    fun log(metric: PerfMetric, appState: ProcessState) = sink(metric, appState)

    fun log(trace: TraceMetric, appState: ProcessState) = log(PerfMetric(traceMetric = trace), appState)
}
