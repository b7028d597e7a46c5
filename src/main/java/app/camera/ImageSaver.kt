package app.camera

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor

/**
 * Saves a captured image's temporary file to where [options] say (a media-store row, a stream or a
 * file; MultiTaskRunnable kind 4 does the save); the outcome reaches [callback] on [executor].
 */
class ImageSaver(val options: Options, val executor: Executor, val callback: Callback) {

    class Options(
        val file: File?,
        val contentResolver: ContentResolver?,
        val collectionUri: Uri?,
        val contentValues: ContentValues?,
        val outputStream: OutputStream?,
    )

    enum class SaveError { FILE_IO_FAILED }

    interface Callback {
        fun onImageSaved(uri: Uri?)

        fun onError(error: SaveError, message: String?, cause: Throwable?)
    }

    /** Copies [file] into the row [uri]; false when the resolver gives no stream for it. */
    @Throws(IOException::class)
    fun copyToUri(file: File, uri: Uri): Boolean {
        val out = options.contentResolver!!.openOutputStream(uri) ?: return false
        out.use { copyToStream(file, it) }
        return true
    }

    /** On API 29 and later the row stops being pending, so other apps see the image. */
    fun markSaved(uri: Uri) {
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues()
            values.put("is_pending", 0)
            options.contentResolver!!.update(uri, values, null, null)
        }
    }

    fun postError(error: SaveError, message: String?, cause: Throwable?) {
        executor.execute { callback.onError(error, message, cause) }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun copyToStream(file: File, out: OutputStream) {
            FileInputStream(file).use { it.copyTo(out) }
        }
    }
}
