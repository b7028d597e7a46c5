package tasks

/** What a [TaskRunner] does on its executor: kind 0 starts its next task. */
class RunnerAction(private val runner: TaskRunner, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> runner.runNext()
            else -> throw IllegalArgumentException("Unknown runner action $kind")
        }
    }
}
