/*
 * Turns upload results into dispatched work: each onResult call packs its four arguments into a
 * FileUploadInvoker2 and passes it, with the optional delegate, to ResponseDispatcher.
 */
package app.channel2

import app.channel.broadcast.FileUploadHandler
import com.sendbird.android.message.UploadableFileInfo
import error.SendbirdException
import util.executor.ResponseDispatcher

class FileUploadSender(
    private val delegate: FileUploadHandler? = null,
) : FileUploadHandler {

    override fun onResult(
        requestId: String?,
        index: Int,
        uploadableFileInfo: UploadableFileInfo?,
        e: SendbirdException?,
    ) {
        ResponseDispatcher.dispatch(FileUploadInvoker2(requestId, index, uploadableFileInfo, e), delegate)
    }
}
