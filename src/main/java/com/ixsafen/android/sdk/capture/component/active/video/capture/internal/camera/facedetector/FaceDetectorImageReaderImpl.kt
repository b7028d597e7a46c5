/*
 * Feeds camera frames to a face detector through an `ImageReader` whose surface the camera draws
 * into. The reader is built lazily on first use of `surface` or `close`, sized by
 * `surfaceSizeProvider`, in YUV_420_888 with two buffers. When a frame arrives, the listener takes
 * only the newest frame, and only while the detector reports ready. It then either passes the
 * frame to `process` or closes it, so no frame is held by this class.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.graphics.ImageFormat
import android.media.ImageReader
import android.media.ImageReader.OnImageAvailableListener
import android.view.Surface
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util.SurfaceSizeProvider
import timber.log.Timber

internal class FaceDetectorImageReaderImpl(
    surfaceSizeProvider: SurfaceSizeProvider,
    faceDetector: FaceDetector
) : FaceDetectorImageReader {

    override val surface: Surface by lazy {
        imageReader.surface
    }

    /**
     * Creating the reader also registers the listener; with a null handler, callbacks run on the
     * Looper of the thread that first touches `surface`.
     */
    private val imageReader: ImageReader by lazy {
        val faceDetectorImageSize = surfaceSizeProvider.getFaceDetectorImageReaderSize()
        ImageReader.newInstance(
            faceDetectorImageSize.width,
            faceDetectorImageSize.height,
            ImageFormat.YUV_420_888,
            IMAGE_READER_MAX_IMAGES
        ).apply { setOnImageAvailableListener(onImageAvailableListener, null) }
    }

    private val onImageAvailableListener: OnImageAvailableListener by lazy {
        OnImageAvailableListener { imageReader ->
            if (faceDetector.isReady()) {
                try {
                    // Any older queued frames are dropped, so detection always sees the latest
                    // frame rather than a backlog.
                    val nextImage = imageReader.acquireLatestImage()
                    nextImage?.also {
                        // Checked again because the detector can turn busy between the outer check
                        // and the acquire.
                        if (faceDetector.isReady()) {
                            // The detector now owns the image and closes it when its detection
                            // completes.
                            faceDetector.process(it)
                        } else {
                            // Closing returns the buffer; with only two buffers, unclosed frames
                            // would stall the reader.
                            it.close()
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Thrown, for example, when both buffers are already acquired; the frame is
                    // skipped and logged.
                    Timber.e(e)
                }
            }
        }
    }

    override fun close() {
        imageReader.close()
    }

    private companion object {
        const val IMAGE_READER_MAX_IMAGES = 2
    }
}
