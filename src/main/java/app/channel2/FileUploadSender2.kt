/*
 * Forwards each file upload result to the next handler in a chain by dispatching it rather than
 * calling it directly.
 */
package app.channel2

import app.channel.broadcast.FileUploadHandler
import com.sendbird.android.message.UploadableFileInfo
import error.SendbirdException
import util.executor.ResponseDispatcher

class FileUploadSender2 : FileUploadHandler {
    var next: FileUploadHandler? = null

    override fun onResult(
        requestId: String?,
        index: Int,
        uploadableFileInfo: UploadableFileInfo?,
        handler: SendbirdException?
    ) {
        // Next is passed as it stands, so it is null here if nothing has been chained.
        ResponseDispatcher.dispatch(
            FileUploadInvoker(requestId, index, uploadableFileInfo, handler), next
        )
    }
}
