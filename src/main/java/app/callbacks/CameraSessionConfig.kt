package app.callbacks

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CaptureBundle
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * A still capture's session as the take-picture pipeline (TaggedCallback's completer case) reads
 * it: [imageReader] receives the picture, [processingImageReader] (when set) merges the images of
 * several capture stages through [captureProcessor], and the capture requests built from
 * [captureConfig], the session's single-capture callbacks and [deferrableSurface] go to the camera
 * control.
 */
class CameraSessionConfig(
    @JvmField val imageReader: ImageReaderProxy,
    @JvmField val processingImageReader: ProcessingReader?,
    @JvmField val captureProcessor: CaptureProcessor?,
    @JvmField val maxCaptureStages: Int,
    @JvmField val captureConfig: CaptureConfig,
    @JvmField val sessionConfigBuilder: SessionConfig.Builder,
    @JvmField val deferrableSurface: DeferrableSurface,
    @JvmField val captureCallback: CameraCaptureCallback,
    @JvmField val executor: Executor,
    private val cameraControl: CameraControlInternal,
    private val captureBundle: CaptureBundle?,
    private val captureMode: Int,
    private val flashMode: Int,
) {
    private val lockedFlashMode = AtomicReference<Int?>()

    /** The flash mode in force when the first capture of a picture is prepared; later changes wait. */
    fun prepareCapture() {
        lockedFlashMode.compareAndSet(null, flashMode)
    }

    /** The session's own capture bundle, else [default]. */
    fun getCaptureBundle(default: CaptureBundle): CaptureBundle = captureBundle ?: default

    fun getImageFormat(): Int = imageReader.imageFormat

    /** Sends the still capture requests to the camera; the future ends when all of them have. */
    fun submitCaptureRequests(configs: List<CaptureConfig>): ListenableFuture<Void> {
        val flash = lockedFlashMode.getAndSet(null) ?: flashMode
        return Futures.transform(cameraControl.submitStillCaptureRequests(configs, captureMode, flash), { null }, CameraXExecutors.directExecutor())
    }

    /** One picture asked for: its rotation and JPEG quality, and where its failure is told. */
    class CaptureRequest(
        @JvmField val rotationDegrees: Int,
        @JvmField val jpegQuality: Int,
        private val callbackExecutor: Executor,
        private val callback: ImageCapture.OnImageCapturedCallback,
    ) {
        fun notifyError(message: String, cause: Throwable?) {
            fail(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, message, cause))
        }

        /** The picture will not come: [error] goes to the request's callback. */
        fun fail(error: ImageCaptureException) {
            callbackExecutor.execute { callback.onError(error) }
        }
    }

    /** The pictures asked for, taken one at a time: drain hands each queued request to [process]. */
    class RequestQueue(private val process: (CaptureRequest) -> Unit) {
        private val pending = java.util.ArrayDeque<CaptureRequest>()

        fun add(request: CaptureRequest) {
            synchronized(pending) { pending.add(request) }
        }

        fun drain() {
            while (true) {
                val request = synchronized(pending) { pending.poll() } ?: return
                process(request)
            }
        }
    }

    /** Merges the images of a capture bundle's stages into one picture. */
    fun interface CaptureProcessor {
        fun process(images: List<ImageProxy>)
    }

    /** Told that a processing step failed. */
    fun interface ErrorCallback {
        fun onError(message: String, cause: Throwable?)
    }

    /**
     * Collects the images of one bundle's stages from [input] and hands them to [processor] once
     * all have come; [errorCallback] (on [errorExecutor]) hears a processing failure. Capture
     * requests carry [tagBundleKey] so their images can be told apart.
     */
    class ProcessingReader(private val input: ImageReaderProxy, private val processor: CaptureProcessor) {
        @JvmField
        val lock = Any()
        @JvmField
        var errorExecutor: Executor? = null
        @JvmField
        var errorCallback: ErrorCallback? = null
        @JvmField
        val tagBundleKey: String = "CaptureBundle:" + System.identityHashCode(this)

        private var expectedImages = 0
        private val images = ArrayList<ImageProxy>()

        init {
            input.setOnImageAvailableListener({ reader -> onImage(reader) }, CameraXExecutors.directExecutor())
        }

        fun setCaptureBundle(bundle: CaptureBundle) {
            synchronized(lock) {
                images.forEach { it.close() }
                images.clear()
                expectedImages = bundle.captureStages?.size ?: 0
            }
        }

        private fun onImage(reader: ImageReaderProxy) {
            val image = reader.acquireNextImage() ?: return
            val complete = synchronized(lock) {
                images.add(image)
                if (images.size >= expectedImages) ArrayList(images).also { images.clear() } else null
            } ?: return
            try {
                processor.process(complete)
            } catch (e: Exception) {
                val (executor, callback) = synchronized(lock) { errorExecutor to errorCallback }
                if (executor != null && callback != null) {
                    executor.execute { callback.onError("Failed to process the captured images", e) }
                }
            }
        }
    }
}
