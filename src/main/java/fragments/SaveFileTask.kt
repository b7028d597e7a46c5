package fragments

import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Copies the viewer's file into the public downloads folder (under a free name) and tells the
 * viewer's saveListener on the main thread, with the copy or null when it failed.
 */
class SaveFileTask(private val fragment: FileViewerFragment) : Runnable {
    override fun run() {
        val source = fragment.file
        val saved = try {
            if (source == null) null else {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                folder.mkdirs()
                var target = File(folder, source.name)
                var n = 1
                while (target.exists()) target = File(folder, "${source.nameWithoutExtension} (${n++})${if (source.extension.isEmpty()) "" else "." + source.extension}")
                source.copyTo(target)
            }
        } catch (e: Exception) {
            null
        }
        Handler(Looper.getMainLooper()).post { fragment.saveListener?.onSaveFinished(saved) }
    }
}
