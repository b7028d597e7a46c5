/*
 * Builds the same open-channel creation request as the JSON variant, but for a local cover image.
 * body() collects the text fields into a string map and passes it, together with the file, to
 * multipartBody, which sends the image under the part name "cover_file".
 */
package chat.openchannel

import api.ApiEndpoint
import app.util.putIfNotNull
import http.HttpBody
import http.multipartBody
import java.io.File
import app.command3.SyncType
import app.workflow.CommonUtils
import request.PostRequest
import app.channel.member.User

class OpenChannelCreateMultipartParams(
    private val name: String?,
    private val channelUrl: String?,
    private val coverFile: File,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?,
    private val isEphemeral: Boolean?
) : PostRequest {

    fun useQueue() = true
    override fun isSendingAllowed() = true
    override fun requester(): User? = null
    private val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()
    override fun url() = url

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = false

    override fun body(): HttpBody {
        // Only text fields go in this map; the cover image travels as its own part, so no
        // cover_url key is set here.
        val params = HashMap<String, String>()
        params.putIfNotNull("name", name)
        params.putIfNotNull("channel_url", channelUrl)
        params.putIfNotNull("data", data)
        params.putIfNotNull("custom_type", customType)
        // The map holds only strings, so the operator ID list is flattened to one string by
        // CommonUtils.encodeAndJoin.
        params.putIfNotNull("operator_ids", CommonUtils.encodeAndJoin(operatorIds))
        params.putIfNotNull("is_ephemeral", isEphemeral?.toString())
        return multipartBody(coverFile, params, "cover_file")
    }

}
