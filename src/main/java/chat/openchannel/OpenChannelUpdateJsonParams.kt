package chat.openchannel

import api.ApiEndpoint
import com.sendbird.android.shadow.com.google.gson.JsonObject
import encoding.urlEncode
import http.HttpBody
import json.put
import json.toBody
import network.RequestMode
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

    override fun useQueue() = true
    override fun isSecure() = true
    override fun user(): User? = null
    /**
     * channelUrl is used only in the path and is encoded once, at construction.
     */
    override val url: String = ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(urlEncode(channelUrl))

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isRetryable() = true
    override fun requestMode() = RequestMode.DEFAULT
    override fun isDeferred() = false

    /**
     * Update bodies carry no channel_url or is_ephemeral field.
     */
    override fun body(): HttpBody {
        val params = JsonObject()
        params.put("name", name)
        params.put("cover_url", coverUrl)
        params.put("data", data)
        params.put("custom_type", customType)
        params.put("operator_ids", operatorIds)
        return params.toBody()
    }

}
