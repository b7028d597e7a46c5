/*
 * Turns the JSON result of a file upload request into an AnchorPoint and passes it to a
 * caller-supplied callback. On success it builds an UploadableFileUrlInfo from the response fields
 * plus the file name and MIME type given at construction. On failure it passes the error on,
 * rewrapping one code when the manager's context reports no connection. Each path logs the
 * requestId.
 */
package app.messagesync

import app.log.Logger2
import app.command3.ResultCallback
import chat.init.ConnectionHelper
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import util.executor.AnchorPoint
import util.executor.ApiResult
import app.messagesync.FileUploadManager as FeatureFlagRepository

class FileUploadCallback(
    private val requestId: String,
    private val fileName: String,
    private val mimeType: String,
    private val manager: FeatureFlagRepository,
    private val callback: (anchorPoint: AnchorPoint<UploadableFileUrlInfo, SendbirdException>) -> Unit
) : ResultCallback<JsonObject> {

    override fun onResult(fileResponse: ApiResult<JsonObject>) {
        val ctx = manager.context
        when (fileResponse) {
            is ApiResult.Success -> {
                Logger2.dev("uploadFile: upload file succeeded [$requestId]")
                val response = fileResponse.value
                // A null response value gives an empty URL, a file size of -1 and requireAuth
                // false, so the callback always gets an info object on success.
                val fileUrl = response?.getString("url") ?: ""
                val fileSize = response?.getInt("file_size") ?: -1
                val thumbnails = response?.getJsonArray("thumbnails")
                val requireAuth = response?.getBoolean("require_auth") ?: false

                val uploadableFileUrlInfo = UploadableFileUrlInfo(
                    fileUrl,
                    thumbnails,
                    requireAuth,
                    fileSize,
                    fileName,
                    mimeType
                )

                // A reconnect is requested when the context is not active, but the result below is
                // delivered either way.
                if (!ctx.isActive()) {
                    ConnectionHelper.getInstance(true).connectionManager?.tryReconnect()
                }

                // The success is reported through the MessageIdAnchor variant.
                callback(AnchorPoint.MessageIdAnchor(uploadableFileUrlInfo))
            }
            is ApiResult.Failure -> {
                Logger2.dev("uploadFile: upload file failed [$requestId]")
                var ex = fileResponse.error
                // Error 800120 in this state is reported as 800200, keeping the original as cause
                if (!ctx.isConnected() && ex.code == 800120) {
                    ex = SendbirdException(
                        800200,
                        "Internet is not available before uploading a file.",
                        fileResponse.error
                    )
                }
                // The caller gets either the original error or the rewrapped one, never both.
                callback(AnchorPoint.ErrorResult(ex))
            }
        }
    }
}
