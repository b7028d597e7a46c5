/*
 * Describes an authenticated request to the group channel freeze endpoint, carrying the freeze
 * flag in a JSON body. The URL is built once from the encoded channel url; the body is rebuilt on
 * each body() call, and the other overrides return constants.
 */
package channelcommand

import api.ApiEndpoint
import http.HttpBody
import app.model2.JsonBodies
import request.PushUpdateApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class FreezeChannelCommand(
    channelUrl: String,
    private val freeze: Boolean
) : PushUpdateApiRequest {
    val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl().format(
        CommonUtils.urlEncode(channelUrl),
    )

    override fun url(): String = url

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    /**
     * freeze is stored as a JSON boolean, so freeze = true gives {"freeze":true} before
     * JsonBodies.toHttpBody converts it.
     */
    override fun body(): HttpBody {
        val json = JsonObject()
        json.addProperty("freeze", freeze)
        return JsonBodies.toHttpBody(json)
    }

    override fun requester(): User? {
        return null
    }

    fun isAckRequired(): Boolean {
        return true
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun isSendingAllowed(): Boolean {
        return false
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean {
        return true
    }
}
