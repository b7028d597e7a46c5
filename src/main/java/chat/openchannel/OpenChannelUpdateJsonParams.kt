/*
 * Describes the request that updates an existing open channel. The target channel is fixed in the
 * URL path at construction, and body() sends the changed fields as a JSON object.
 */
package chat.openchannel

import api.ApiEndpoint
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import app.model2.JsonBodies
import app.command3.SyncType
import app.workflow.CommonUtils
import request.PushUpdateApiRequest
import app.channel.member.User

class OpenChannelUpdateJsonParams(
    channelUrl: String?,
    private val name: String?,
    private val coverUrl: String?,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?
) : PushUpdateApiRequest {

    fun useQueue() = true
    override fun isSendingAllowed() = true
    override fun requester(): User? = null
    /**
     * The channel is addressed only through this path; the body carries no channel_url key.
     */
    private val url: String = ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    override fun url() = url

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = false

    /**
     * Unlike creation, the body has no is_ephemeral field, so it can change only the name, cover
     * URL, data, custom type and operators.
     */
    override fun body(): HttpBody {
        val params = JsonObject()
        JsonBodies.put(params, "name", name)
        JsonBodies.put(params, "cover_url", coverUrl)
        JsonBodies.put(params, "data", data)
        JsonBodies.put(params, "custom_type", customType)
        JsonBodies.put(params, "operator_ids", operatorIds)
        return JsonBodies.toBody(params)
    }

}
