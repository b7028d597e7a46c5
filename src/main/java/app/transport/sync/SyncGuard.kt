package app.transport.sync

/** Runs sections one at a time. */
object SyncGuard {
    fun interface Section<T> {
        fun execute(): T
    }

    @JvmStatic
    fun <T> run(section: Section<T>): T = synchronized(this) { section.execute() }
}
