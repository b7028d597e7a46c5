package app.dispatch2

import app.camera.CaptureException
import app.processing.CaptureProcessingNode

/**
 * Hands a failure to the request that waits for it, on the thread that runs this (the main
 * thread, for SwitchRunnable kind 2). kind names the failure; 2, the only one passed, is a
 * processing request's failed processing.
 */
class ErrorRunnable(@JvmField val kind: Int, @JvmField val request: Any?, @JvmField val exception: CaptureException) : Runnable {
    override fun run() {
        (request as CaptureProcessingNode.ProcessingRequest).onProcessFailure(exception)
    }
}
