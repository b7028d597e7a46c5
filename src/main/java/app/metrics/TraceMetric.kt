package app.metrics

/**
 * A performance trace: its name, start (µs since the epoch), duration (µs), the subtraces it is
 * made of and the session it was taken in. Built through a [Builder]: [Builder.copyOnWrite] gives
 * the builder its own [Builder.instance] before it is changed once built.
 */
class TraceMetric private constructor(
    var name: String = "",
    var clientStartTimeUs: Long = 0L,
    var durationUs: Long = 0L,
    val subtraces: MutableList<TraceMetric> = ArrayList(),
    var session: PerfSession? = null,
) {
    private fun copy() = TraceMetric(name, clientStartTimeUs, durationUs, ArrayList(subtraces), session)

    class Builder {
        var instance = TraceMetric()
            private set
        private var built = false

        fun copyOnWrite() {
            if (built) {
                instance = instance.copy()
                built = false
            }
        }

        fun setName(name: String) = apply { copyOnWrite(); instance.name = name }

        fun setStartTime(startTimeUs: Long) = apply { copyOnWrite(); instance.clientStartTimeUs = startTimeUs }

        fun setDuration(durationUs: Long) = apply { copyOnWrite(); instance.durationUs = durationUs }

        fun build(): TraceMetric {
            built = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun addSubtraces(trace: TraceMetric, subtraces: Iterable<TraceMetric>) {
            trace.subtraces.addAll(subtraces)
        }

        @JvmStatic
        fun setSession(trace: TraceMetric, session: PerfSession) {
            trace.session = session
        }
    }
}
