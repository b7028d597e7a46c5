package chat.openchannel

import api.ApiEndpoint
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import json.put
import json.toBody
import network.RequestMode
import request.PostRequest
import app.channel.member.User

/**
 * Creates an open channel with a JSON body. The cover is given by URL instead of an uploaded file.
 */
class OpenChannelCreateJsonParams(
    private val name: String?,
    private val channelUrl: String?,
    private val coverUrl: String?,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?,
    private val isEphemeral: Boolean?
) : PostRequest {

    override fun useQueue() = true
    override fun isSecure() = true
    override fun user(): User? = null
    override val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isRetryable() = true
    override fun requestMode() = RequestMode.DEFAULT
    override fun isDeferred() = false

    override fun body(): HttpBody {
        val params = JsonObject()
        params.put("name", name)
        params.put("channel_url", channelUrl)
        params.put("cover_url", coverUrl)
        params.put("data", data)
        params.put("custom_type", customType)
        // The id list is passed as a list here, while the multipart variant first runs it through
        // encodeAndJoin.
        params.put("operator_ids", operatorIds)
        // The flag is sent as the string "true" or "false", not as a JSON boolean, as in the
        // multipart variant.
        params.put("is_ephemeral", isEphemeral?.toString())
        return params.toBody()
    }

}
