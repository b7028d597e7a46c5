package app.camera

import android.media.ImageReader
import android.view.Surface

/**
 * Takes the camera's frames from an [ImageReader] through its input [surface]; CallbackRunnable's
 * kind 2 tears it down once (under [lock], while not [closed]) and tells [closeListener].
 */
class ImageProcessor(@JvmField val reader: FrameReader, @JvmField val closeListener: CloseListener) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    val surface: Surface = reader.imageReader.surface

    /** The reader of the processor's frames. */
    class FrameReader(@JvmField val imageReader: ImageReader) {
        fun clearListener() {
            imageReader.setOnImageAvailableListener(null, null)
        }

        fun close() {
            imageReader.close()
        }
    }

    fun interface CloseListener {
        fun onClosed()
    }
}
