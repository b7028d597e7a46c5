/*
 * Stand-in for Firebase Performance's app start trace (firebase-perf is not served by Maven
 * Central): the times of the app's start, [a] when the process started, [k] when the first
 * activity's onCreate ran, [l] its onStart (null when none) and [m] its onResume, each as
 * [Time] (a: wall clock, b: elapsed realtime, in µs); [w] gives the session they are reported in
 * and [b] takes the report (app.dispatch.DispatchRunnable2's kind 10 builds it).
 */
package com.google.firebase.perf.metrics

import android.os.SystemClock
import app.metrics.PerfSession
import app.metrics.TransportManager

class AppStartTrace(
    val b: TransportManager,
    val w: Sessions,
    private val processStart: Time,
    val k: Time,
    val l: Time?,
    val m: Time,
) {

    class Time(
        val a: Long = System.currentTimeMillis() * 1000L,
        val b: Long = SystemClock.elapsedRealtimeNanos() / 1000L,
    )

    fun interface Sessions {
        fun a(): PerfSession
    }

    fun a(): Time = processStart
}
