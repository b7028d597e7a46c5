package task

/** A piece of work that k_2's kind 3 runs. */
fun interface TaskRunnable {
    fun execute()
}
