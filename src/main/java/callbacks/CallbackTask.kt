package callbacks

/** A task that a_2's kind 3 completes. */
fun interface CallbackTask {
    fun complete()
}
