/*
 * Describes an open-channel update that uploads a new cover image. body() gathers the text fields
 * in a string map, and multipartBody sends that map together with the file as the part
 * "cover_file".
 */
package chat.openchannel

import api.ApiEndpoint
import app.util.putIfNotNull
import http.HttpBody
import http.multipartBody
import java.io.File
import app.command3.SyncType
import app.workflow.CommonUtils
import request.PushUpdateApiRequest
import app.channel.member.User

class OpenChannelUpdateMultipartParams(
    private val name: String?,
    private val channelName: String?,
    private val coverFile: File,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?
) : PushUpdateApiRequest {

    fun useQueue() = true
    override fun isSendingAllowed() = true
    override fun requester(): User? = null
    /**
     * This URL is computed on every call from the name constructor argument, whereas the other
     * request classes store their URL in a field.
     */
    override fun url(): String = ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(CommonUtils.urlEncode(name))

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = false

    override fun body(): HttpBody {
        val params = HashMap<String, String>()
        // The body's "name" key takes channelName, while name feeds only the URL path.
        params.putIfNotNull("name", channelName)
        params.putIfNotNull("data", data)
        params.putIfNotNull("custom_type", customType)
        params.putIfNotNull("operator_ids", CommonUtils.encodeAndJoin(operatorIds))
        return multipartBody(coverFile, params, "cover_file")
    }

}
