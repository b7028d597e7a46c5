package tasks

/** Told that a task failed with [throwable]. */
fun interface FailureListener {
    fun onError(throwable: Exception)
}
