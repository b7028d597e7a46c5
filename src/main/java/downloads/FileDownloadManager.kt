/*
 * Keeps two maps guarded by the object's lock: register maps a key to its source URL, and getTask
 * returns the single Task for a key, creating it on first request. Task.start reports at once when
 * the file already has the expected length. Otherwise it reads the registered URL and streams it
 * into the file on a new thread, which reports progress per chunk and then the result.
 */
package downloads

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads of message files, one task a destination path: a task fetches its source into the
 * file on a background thread, unless the file is already there in full.
 */
object FileDownloadManager {
    fun interface OnUpdateListener {
        /** The download ended: [file] on success, or [error]. */
        fun onUpdate(file: File?, error: IOException?)
    }

    fun interface OnProgressUpdateListener {
        fun onProgress(downloaded: Long, total: Long)
    }

    private val sources = HashMap<String, String>()
    private val tasks = HashMap<String, Task>()

    @JvmStatic
    @Synchronized
    fun register(key: String, url: String) {
        sources[key] = url
    }

    @JvmStatic
    @Synchronized
    fun getTask(key: String): Task = tasks.getOrPut(key) { Task(key) }

    class Task internal constructor(private val key: String) {
        @Volatile
        private var running = false

        fun start(context: Context, file: File, size: Long, onUpdate: OnUpdateListener?, onProgress: OnProgressUpdateListener?) {
            // Only the length is compared, so with size 0 an existing empty file is reported as
            // done without fetching.
            if (file.exists() && file.length() == size) {
                onUpdate?.onUpdate(file, null)
                return
            }
            // A start while this task's download runs returns without calling any listener, so
            // only the first caller hears the result.
            if (running) return
            val source = synchronized(FileDownloadManager) { sources[key] }
            if (source == null) {
                onUpdate?.onUpdate(null, IOException("No source for $key"))
                return
            }
            running = true
            Thread {
                try {
                    file.parentFile?.mkdirs()
                    URL(source).openStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                onProgress?.onProgress(done, size)
                            }
                        }
                    }
                    onUpdate?.onUpdate(file, null)
                } catch (e: IOException) {
                    // A failed download removes the partial file, so the next start fetches again
                    // instead of finding a short file.
                    file.delete()
                    onUpdate?.onUpdate(null, e)
                } finally {
                    running = false
                }
            }.start()
        }
    }
}
