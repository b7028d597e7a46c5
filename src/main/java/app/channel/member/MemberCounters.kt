/*
 * Groups mutable member counters, a last-updated timestamp and a concurrent string-to-integer
 * cache in one holder.
 */
package app.channel.member

import java.util.concurrent.ConcurrentHashMap

internal class MemberCounters {
    var pendingCount: Int = 0
    var failedCount: Int = 0
    var retryCount: Int = 0
    var lastUpdated: Long = 0L
    val cache: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
}
