package app.transport.sync

/** Guards sections of the transport's work that must not run at the same time as others. */
object SyncGuard {
    /** A guarded section; [execute] is its body. */
    fun interface Section<T> {
        fun execute(): T
    }
}
