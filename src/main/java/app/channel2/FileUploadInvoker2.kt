/*
 * Delivers one file upload result (request id, file index, uploadable file info and an optional
 * exception) to a file upload handler when a dispatcher invokes it with that handler.
 */
package app.channel2

import app.channel.broadcast.FileUploadHandler
import com.sendbird.android.message.UploadableFileInfo
import error.SendbirdException
import kotlin.jvm.internal.Lambda

class FileUploadInvoker2(
    private val requestId: String?,
    private val index: Int,
    private val uploadableFileInfo: UploadableFileInfo?,
    private val handler: SendbirdException?
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        (o as FileUploadHandler).onResult(requestId, index, uploadableFileInfo, handler)
    }
}
