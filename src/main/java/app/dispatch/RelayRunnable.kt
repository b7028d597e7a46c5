package app.dispatch

/**
 * Hands [value] on to [target] when run, on whichever thread runs it; [kind] 10: the target takes
 * a task's failure message (which may be null).
 */
class RelayRunnable(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (target as (String?) -> Unit)(value as String?)
    }
}
