/*
 * Describes a POST to the ban endpoint of an open or group channel, naming the user in a JSON
 * body. Unlike BanUserCommand, isOpenChannel is the first constructor parameter. The URL is built
 * once from the encoded channel url; the other overrides return constants.
 */
package channelcommand

import api.ApiEndpoint
import http.HttpBody
import app.model2.JsonBodies
import request.PostRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class UserBanCommand(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val userId: String?
) : PostRequest {
    val url =
        if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
            )
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
            )
        }

    private val description: String? = null
    /**
     * Fixed at -1 with no way to change it, so every body carries that value.
     */
    private val seconds: Int = -1

    override fun url(): String = url

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun body(): HttpBody {
        val json = JsonObject()
        // A null userId is stored by Gson as JsonNull, keeping the user_id key in the object.
        json.addProperty("user_id", userId)
        JsonBodies.addOptional(json, "description", description)
        // Added directly rather than through addOptional, so each body holds "seconds":"-1", a
        // string.
        json.addProperty("seconds", seconds.toString())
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
