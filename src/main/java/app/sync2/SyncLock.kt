package app.sync2

/**
 * A single shared lock object for synchronization.
 */
object SyncLock {
    /**
     * Plain object used only as a shared monitor; its identity matters.
     */
    val lock = Any()
}
