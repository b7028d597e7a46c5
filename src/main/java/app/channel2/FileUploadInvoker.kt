package app.channel2

import app.channel.broadcast.FileUploadHandler
import com.sendbird.android.message.UploadableFileInfo
import error.SendbirdException

/**
 * Relays one file's upload outcome to the handler, passing exception through as given, null included.
 */
class FileUploadInvoker(
    val requestId: String?,
    val index: Int,
    val uploadableFileInfo: UploadableFileInfo?,
    val exception: SendbirdException?
) : (FileUploadHandler) -> Unit {
    override fun invoke(handler: FileUploadHandler) {
        handler.onResult(requestId, index, uploadableFileInfo, exception)
    }
}
