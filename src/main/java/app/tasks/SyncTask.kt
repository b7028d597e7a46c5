package app.tasks

/** A background sync: [start] runs one pass of [sync], told whether to start over from scratch. */
class SyncTask(private val sync: (Boolean) -> Unit) {
    fun start(fromScratch: Boolean) = sync(fromScratch)
}
