/*
 * Describes a POST to the mute endpoint of an open or group channel, naming the user in a JSON
 * body rather than in the path. The URL holds only the encoded channel url and is built once.
 * description and seconds never leave their null start, so each body() call passes null to both
 * addOptional calls.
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

internal class TimedMuteCommand(
    channelUrl: String,
    private val userId: String?,
    isOpenChannel: Boolean
) : PostRequest {
    val url =
        if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl().format(CommonUtils.urlEncode(channelUrl))
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl().format(
                CommonUtils.urlEncode(
                    channelUrl,
                ),
            )
        }

    /**
     * Always null: no constructor parameter or setter assigns it, and the same holds for seconds.
     */
    private val description: String? = null
    private val seconds: Int? = null

    override fun url(): String = url

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun body(): HttpBody {
        val json = JsonObject()
        // Gson's addProperty stores JsonNull when userId is null, so the user_id key stays in the
        // object.
        json.addProperty("user_id", userId)
        JsonBodies.addOptional(json, "description", description)
        // A present seconds would go out as a string, e.g. 30 as "30", not as a number.
        JsonBodies.addOptional(json, "seconds", if (seconds == null) null else seconds.toString())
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
