package app.processing

import app.camera.CaptureException

/** Turns a captured image into the result that its processing request asked for. */
abstract class CaptureProcessingNode {
    /** One captured image with the request it answers. */
    interface InputPacket {
        fun processingRequest(): ProcessingRequest
    }

    /** The capture that asked for processing: hears the final result or the failure. */
    interface ProcessingRequest {
        fun onFinalResult(result: Any?)

        fun onProcessFailure(exception: CaptureException)
    }

    @Throws(CaptureException::class)
    abstract fun processInMemory(packet: InputPacket): Any?
}
