package capture

/**
 * Controls a video capture through the runner that carries its work.
 */
class VideoCaptureController(val runner: TaskRunner) {

    companion object {
        /** The runner must be there before the capture is started. */
        @JvmStatic
        fun checkReady(runner: TaskRunner?) {
            checkNotNull(runner) { "No capture runner" }
        }
    }
}
