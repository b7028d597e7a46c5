package eu.normelio.module.myvehicle.backend

import eu.normelio.module.log.logWarn
import eu.normelio.module.myvehicle.MyCarTags

data class FetchInfo(
    val fetchType: FetchType,
) {
    private var ranAt: Long? = null
    var running: Boolean = false
        set(value) {
            field = value
            // Setting true again while already running keeps the first start time, so repeated
            // starts do not reset the lock's age; false always clears it.
            if (value && ranAt == null) {
                ranAt = System.currentTimeMillis()
            } else if (!value) {
                ranAt = null
            }
        }

    fun clearJob() {
        running = false
    }

    // The lock expires once a running fetch is older than 30 seconds
    fun lockExpired(): Boolean {
        // Elapsed time is cut to whole seconds, so 30,999 ms gives 30 and is not expired, while
        // 31,000 ms gives 31 and is.
        return ranAt != null && (System.currentTimeMillis() - ranAt!!) / 1_000 > 30
    }

    /**
     * Runs a new fetcher of [type] and hands the model update it returns to [report]. The fetch
     * ends (running is cleared under the fetcher's map lock) whether it succeeds or throws.
     */
    suspend fun fetchAndReport(type: FetchType, fetcher: BackendFetcher, report: (() -> Unit) -> Unit) {
        try {
            type.producer().fetch()?.let(report)
        } finally {
            synchronized(fetcher.mapLock) { running = false }
        }
    }

    fun resolveLockExpiration() {
        if (lockExpired()) {
            clearJob()
            logWarn(MyCarTags.BACKEND_FETCHING) {
                "$fetchType cleared. It exceeded the lock's time-limit (30 seconds)."
            }
        }
    }
}
