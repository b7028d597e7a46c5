package app.util

/** Precondition checks that fail with IllegalStateException. */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
