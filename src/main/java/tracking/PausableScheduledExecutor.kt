/*
 * Makes a one-thread scheduled executor hold each task while paused: beforeExecute waits on
 * pauseLock until setPaused(false) wakes it.
 */
package tracking

import java.util.concurrent.ScheduledThreadPoolExecutor

/** A one-thread scheduled executor whose tasks wait while it is paused. */
class PausableScheduledExecutor : ScheduledThreadPoolExecutor(1) {
    private val pauseLock = Object()
    private var paused = false

    fun setPaused(paused: Boolean) {
        synchronized(pauseLock) {
            this.paused = paused
            if (!paused) pauseLock.notifyAll()
        }
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        synchronized(pauseLock) {
            // Rechecks the flag after every wakeup, as wait may return spuriously.
            while (paused) {
                try {
                    pauseLock.wait()
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag and lets the task run without waiting.
                    t?.interrupt()
                    return
                }
            }
        }
    }
}
