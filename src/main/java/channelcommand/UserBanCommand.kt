package channelcommand

import api.ApiEndpoint
import app.http.HttpBody
import app.model2.JsonBodies
import app.request.PostRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * The banned user goes in the JSON body, not the URL. Only the channel URL is encoded into the
 * path.
 */
internal class UserBanCommand(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val userId: String?
) : PostRequest {
    override val url =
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
     * With no setter, every request sends seconds as the string "-1".
     */
    private val seconds: Int = -1

    override fun syncType(): SyncType {
        return SyncType.DEFAULT
    }

    override fun requestBody(): HttpBody {
        val json = JsonObject()
        // Gson stores a null userId as JSON null rather than dropping the key.
        json.addProperty("user_id", userId)
        JsonBodies.addOptional(json, "description", description)
        // seconds is always added as a string, never as a JSON number.
        json.addProperty("seconds", seconds.toString())
        return JsonBodies.toHttpBody(json)
    }

    override fun currentUser(): User? {
        return null
    }

    override fun isAckRequired(): Boolean {
        return true
    }

    override fun isSessionKeyRequired(): Boolean {
        return true
    }

    override fun isCurrentUserRequired(): Boolean {
        return false
    }

    override fun customHeaders(): Map<String, String> {
        return emptyMap()
    }

    override fun logEnabled(): Boolean {
        return true
    }

    override fun autoRefreshSession(): Boolean {
        return true
    }
}
