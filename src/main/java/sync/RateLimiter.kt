package sync

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Lets at most [rate]'s number of events through per its period (a token bucket that starts
 * full), so the performance events sent stay under the limit.
 */
class RateLimiter(context: Context, private val rate: Rate) {
    /** [tokens] events per [period] of [unit]. */
    class Rate(val tokens: Long, val period: Long, val unit: TimeUnit)

    private var available = rate.tokens.toDouble()
    private var lastRefill = System.nanoTime()

    /** Whether one more event may be sent now (it takes a token when so). */
    @Synchronized
    fun tryAcquire(): Boolean {
        val now = System.nanoTime()
        val perNano = rate.tokens.toDouble() / rate.unit.toNanos(rate.period)
        available = minOf(rate.tokens.toDouble(), available + (now - lastRefill) * perNano)
        lastRefill = now
        if (available < 1.0) return false
        available -= 1.0
        return true
    }
}
