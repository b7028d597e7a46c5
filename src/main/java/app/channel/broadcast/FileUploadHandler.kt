/*
 * Per-file upload result: a nullable URL, the file's index, a nullable UploadableFileInfo and an
 * exception.
 */
package app.channel.broadcast

import com.sendbird.android.message.UploadableFileInfo
import error.SendbirdException

interface FileUploadHandler {
    fun onResult(fileUrl: String?, fileIndex: Int, info: UploadableFileInfo?, e: SendbirdException?)
}
