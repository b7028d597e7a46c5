package util.executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A timer on its own named thread: it calls back once after the initial delay, and then every
 * fixed period when one is given, until it is cancelled.
 */
class PingTimer(
    private val threadNamePrefix: String,
    private val initialDelayMillis: Long,
    private val fixedRateMillis: Long,
    private val isDaemon: Boolean,
    val callback: TimerCallback?,
    private val tag: Any? = null,
) {
    /** A timer that calls back once, after timeoutMilliseconds. */
    constructor(tag: String, timeoutMilliseconds: Long, handler: TimerCallback) :
        this(tag, timeoutMilliseconds, 0L, false, handler)

    fun interface TimerCallback {
        fun onTimeout()
    }

    interface Listener : TimerCallback

    val cancelled = AtomicBoolean(false)

    /** Set while a tick scheduled through [schedule] is pending or running. */
    @JvmField
    val running = AtomicBoolean(false)
    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (cancelled.get() || future != null) return
        val service = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, threadNamePrefix).also { it.isDaemon = isDaemon }
        }
        executor = service
        val tick = Runnable { if (!cancelled.get()) callback?.onTimeout() }
        future = if (fixedRateMillis > 0L) {
            service.scheduleAtFixedRate(tick, initialDelayMillis, fixedRateMillis, TimeUnit.MILLISECONDS)
        } else {
            service.schedule({ tick.run(); service.shutdown() }, initialDelayMillis, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Schedules one tick, at once when [immediate], else after the fixed period (the initial delay
     * when there is none); the tick calls back and, unless the timer was cancelled, schedules the
     * next one, as KindDispatchRunnable2's kind 18 does.
     */
    @Synchronized
    fun schedule(immediate: Boolean) {
        if (cancelled.get()) return
        val service = executor ?: Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, threadNamePrefix).also { it.isDaemon = isDaemon }
        }.also { executor = it }
        running.set(true)
        val delay = if (immediate) 0L else if (fixedRateMillis > 0L) fixedRateMillis else initialDelayMillis
        future = service.schedule({
            callback?.onTimeout()
            if (!cancelled.get()) schedule(false)
            running.set(false)
        }, delay, TimeUnit.MILLISECONDS)
    }

    /** Stops the timer; mayInterrupt also interrupts a callback that is running. */
    @Synchronized
    fun cancel(mayInterrupt: Boolean) {
        cancelled.set(true)
        future?.cancel(mayInterrupt)
        if (mayInterrupt) executor?.shutdownNow() else executor?.shutdown()
    }

    fun stop(mayInterrupt: Boolean) = cancel(mayInterrupt)

    override fun toString(): String =
        "PingTimer(name=$threadNamePrefix, delay=$initialDelayMillis, period=$fixedRateMillis, cancelled=${cancelled.get()})"
}
