/*
 * Builds the multipart POST that uploads a local file, with optional thumbnail sizes, to the
 * storage endpoint. The request is identified by its requestId through the key, and upload
 * progress is handed to the listener passed in. The body is produced on each call to body().
 */
package message.request

import api.ApiEndpoint

import app.channel.member.User

import app.command3.SyncType

import app.messagesync.FileProgressListener

import com.sendbird.android.message.ThumbnailSize

import java.io.File

import http.HttpBody

import http.multipartBody

import request.KeyedPostRequest

class FileUploadRequest constructor(
    private val requestId: String,
    private val file: File,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: FileProgressListener?
) : KeyedPostRequest {
    /**
     * The key is the same requestId that is also passed into the multipart body.
     */
    override val key: String get() = requestId

    /**
     * One fixed storage endpoint; neither the channel nor the request ID appears in the URL.
     */
    private val url: String = ApiEndpoint.STORAGE_FILE.publicUrl()

    /**
     * LONG is reported, unlike the message requests in this package, which report DEFAULT.
     */
    override fun type(): SyncType = SyncType.LONG

    override fun url(): String = url
    override fun requester(): User? = null
    override fun requiresAuth(): Boolean = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isSendingAllowed(): Boolean = false
    override fun isCacheable(): Boolean = true
    override fun isLogged(): Boolean = true
    /**
     * channel_url is sent as an extra form parameter rather than in the path. The file, that map,
     * the string "file", the thumbnail sizes, requestId and the listener are passed to
     * multipartBody in that order.
     */
    override fun body(): HttpBody {
        val additionalParams: MutableMap<String, String> = mutableMapOf()
        additionalParams["channel_url"] = channelUrl
        return multipartBody(file,
            additionalParams,
            "file",
            thumbnailSizes,
            requestId,
            progressHandler)
    }
}
