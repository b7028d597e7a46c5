package util.executor

import android.util.Log

/**
 * Records when each named point of the SDK's start-up was reached, and logs the time since the
 * previous point.
 */
object PerfTracer {

    private val points = LinkedHashMap<String, Long>()
    private var last = 0L

    @Synchronized
    fun mark(label: String) {
        val now = System.nanoTime()
        val sincePrevious = if (last == 0L) 0L else (now - last) / 1_000_000L
        points[label] = now
        last = now
        Log.d("PerfTracer", "[$label] +${sincePrevious}ms")
    }

    fun trace(label: String) = mark(label)
}
