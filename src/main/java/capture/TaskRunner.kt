package capture

/** Carries a capture's work; start sets it going. */
interface TaskRunner {
    fun start()
}
