/*
 * Holds cache settings; the retention period is three days, in milliseconds.
 */
package channel.cache

import java.util.concurrent.TimeUnit

internal object CacheConfig {
    val RETENTION_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(3)
}
