package app.camera

import java.util.concurrent.ExecutorService

/** Processes captured images on its own executor; shutdown lets the queued work end and takes no more. */
class ProcessingPipeline(@JvmField val executor: ExecutorService) {
    fun shutdown() {
        executor.shutdown()
    }
}
