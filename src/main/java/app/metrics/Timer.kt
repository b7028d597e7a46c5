package app.metrics

import android.os.SystemClock

/** A point in time for performance measures: the wall clock and the elapsed-realtime clock, in µs. */
class Timer(
    val wallMicros: Long = System.currentTimeMillis() * 1000L,
    val elapsedMicros: Long = SystemClock.elapsedRealtimeNanos() / 1000L,
)
