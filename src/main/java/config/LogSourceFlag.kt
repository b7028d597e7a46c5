package config

/**
 * The performance events' log source: the remote config's number (fpr_log_source) names it, and
 * the last name known is kept in the device cache under [deviceCacheKey].
 */
class LogSourceFlag {
    val deviceCacheKey = "com.google.firebase.perf.LogSourceName"

    companion object {
        @JvmField
        var instance: LogSourceFlag? = null

        @JvmField
        val logSourceNames: Map<Long, String> = mapOf(461L to "FIREPERF_AUTOPUSH", 462L to "FIREPERF", 675L to "FIREPERF_INTERNAL_LOW", 676L to "FIREPERF_INTERNAL_HIGH")
    }
}
