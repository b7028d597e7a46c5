package callbacks

/** A task that KindDispatchRunnable's kind 3 completes. */
fun interface CallbackTask {
    fun complete()
}
