package app.perf

/** The performance monitor's remote settings: whether the last fetch of them was activated. */
class RemoteConfigManager {
    var lastFetchActivated: Boolean = false
        private set
    var lastFetchTimeMillis: Long = 0L
        private set

    companion object {
        /** The fetch-and-activate result: it is recorded with its time. */
        @JvmStatic
        fun recordFetchResult(manager: RemoteConfigManager?, activated: Boolean?) {
            if (manager == null) return
            manager.lastFetchActivated = activated == true
            manager.lastFetchTimeMillis = System.currentTimeMillis()
        }

        /** The fetch failed: nothing new was activated; the failure is recorded with its time. */
        @JvmStatic
        fun recordFetchFailure(manager: RemoteConfigManager?, e: Exception?) {
            if (manager == null) return
            manager.lastFetchActivated = false
            manager.lastFetchTimeMillis = System.currentTimeMillis()
        }
    }
}
