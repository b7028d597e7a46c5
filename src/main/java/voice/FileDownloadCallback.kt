/*
 * Adapts a file download result into one onFileDownloaded call, passing the file or the error and
 * null for the other.
 */
package voice

import app.util.ResultCallback
import error.SendbirdException
import java.io.File

internal class FileDownloadCallback(listener: PlayerDownloadListener) : ResultCallback<File> {
    val listener: ChannelHolder? = listener

    override fun onResult(file: File) {
        listener?.onFileDownloaded(file, null)
    }

    override fun onError(error: SendbirdException?) {
        listener?.onFileDownloaded(null, error)
    }
}
