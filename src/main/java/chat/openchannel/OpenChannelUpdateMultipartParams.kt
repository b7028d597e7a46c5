package chat.openchannel

import api.ApiEndpoint
import collection.putIfNotNull
import encoding.encodeAndJoin
import encoding.urlEncode
import http.HttpBody
import http.multipartBody
import java.io.File
import network.RequestMode
import request.PushUpdateApiRequest
import app.channel.member.User

/**
 * Updates an open channel with a new cover file. The body has no channel_url or is_ephemeral
 * field.
 */
class OpenChannelUpdateMultipartParams(
    private val name: String?,
    private val channelName: String?,
    private val coverFile: File,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?
) : PushUpdateApiRequest {

    override fun useQueue() = true
    override fun isSecure() = true
    override fun user(): User? = null
    /**
     * The `name` argument fills the channel path segment, and the "name" field takes channelName.
     * This is a getter, so it is re-encoded on every read.
     */
    override val url: String get() = ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(urlEncode(name))

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isRetryable() = true
    override fun requestMode() = RequestMode.DEFAULT
    override fun isDeferred() = false

    override fun body(): HttpBody {
        val params = HashMap<String, String>()
        params.putIfNotNull("name", channelName)
        params.putIfNotNull("data", data)
        params.putIfNotNull("custom_type", customType)
        params.putIfNotNull("operator_ids", encodeAndJoin(operatorIds))
        return multipartBody(coverFile, params, "cover_file")
    }

}
