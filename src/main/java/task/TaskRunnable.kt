package task

/** A piece of work that KindDispatchRunnable3's kind 3 runs. */
fun interface TaskRunnable {
    fun execute()
}
