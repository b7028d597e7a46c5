package message.request

import androidx.compose.ui.platform.h2_2

import api.ApiEndpoint

import app.channel.member.User

import app.command3.SyncType

import app.messagesync.FileProgressListener

import com.sendbird.android.message.ThumbnailSize

import java.io.File

import http.HttpBody

import network.UploadRequest

class FileUploadRequest constructor(
    override val requestId: String,
    private val file: File,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: FileProgressListener?
) : UploadRequest {
    override val url: String = ApiEndpoint.STORAGE_FILE.publicUrl()

    /**
     * Uploads use the LONG sync type, while message requests use DEFAULT.
     */
    override val priority: SyncType = SyncType.LONG

    override val sender: User? = null
    override fun buildBody(): HttpBody {
        val additionalParams: MutableMap<String, String> = mutableMapOf()
        // channel_url is the only extra field sent with the upload, and "file" names the file
        // part.
        additionalParams["channel_url"] = channelUrl
        return h2_2.o(file,
            additionalParams,
            "file",
            thumbnailSizes,
            requestId,
            progressHandler)
    }
}
