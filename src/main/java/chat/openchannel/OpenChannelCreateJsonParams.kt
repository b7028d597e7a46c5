/*
 * Describes the request that creates an open channel from plain fields. The endpoint URL is
 * resolved once, when the object is built. body() then places each field under its snake_case key
 * in a JSON object, and JsonBodies turns that object into the HTTP body.
 */
package chat.openchannel

import api.ApiEndpoint
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import app.model2.JsonBodies
import app.command3.SyncType
import app.workflow.CommonUtils
import request.PostRequest
import app.channel.member.User

class OpenChannelCreateJsonParams(
    private val name: String?,
    private val channelUrl: String?,
    private val coverUrl: String?,
    private val data: String?,
    private val customType: String?,
    private val operatorIds: List<String>?,
    private val isEphemeral: Boolean?
) : PostRequest {

    fun useQueue() = true
    override fun isSendingAllowed() = true
    override fun requester(): User? = null
    /**
     * This value is resolved once at construction, so every call to url() returns the same string.
     */
    private val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()
    override fun url() = url

    override fun requiresAuth() = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = false

    override fun body(): HttpBody {
        val params = JsonObject()
        JsonBodies.put(params, "name", name)
        JsonBodies.put(params, "channel_url", channelUrl)
        JsonBodies.put(params, "cover_url", coverUrl)
        JsonBodies.put(params, "data", data)
        JsonBodies.put(params, "custom_type", customType)
        JsonBodies.put(params, "operator_ids", operatorIds)
        // The flag is sent as the string "true" or "false", not as a JSON boolean; a null flag
        // passes null on to JsonBodies.put.
        JsonBodies.put(params, "is_ephemeral", isEphemeral?.toString())
        return JsonBodies.toBody(params)
    }

}
