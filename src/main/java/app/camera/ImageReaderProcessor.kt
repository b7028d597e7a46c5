package app.camera

import androidx.camera.core.impl.utils.futures.Futures
import java.util.concurrent.Future

/**
 * Runs the images of a reader through a capture processor: processingFuture is the processing
 * under way (done while none is), and lock guards it and the processor.
 */
class ImageReaderProcessor(@JvmField val captureProcessor: AutoCloseable) {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var processingFuture: Future<*> = Futures.immediateFuture<Any?>(null)
}
