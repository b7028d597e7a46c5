package app.results

import app.processing.CaptureProcessingNode

/**
 * Hands a result to the request that waits for it, on the thread that runs this (the main
 * thread, for SwitchRunnable kind 2). kind names the result; 5, the only one passed, is a
 * processing request's final image.
 */
class ResultRunnable(@JvmField val kind: Int, @JvmField val request: Any?, @JvmField val result: Any?) : Runnable {
    override fun run() {
        (request as CaptureProcessingNode.ProcessingRequest).onFinalResult(result)
    }
}
