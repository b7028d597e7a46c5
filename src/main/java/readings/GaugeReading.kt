package readings

/** One reading of a gauge (CPU time, memory in use) at [timestampMicros]. */
class GaugeReading(val timestampMicros: Long, val value: Long)
