package channelcommand

import api.ApiEndpoint
import app.http.HttpBody
import app.model2.JsonBodies
import app.request.PushUpdateApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Always the group-channel freeze endpoint. There is no open-channel branch.
 */
internal class FreezeChannelCommand(
    channelUrl: String,
    private val freeze: Boolean
) : PushUpdateApiRequest {
    /**
     * The channel URL is encoded before it is formatted into the endpoint path.
     */
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl().format(
        CommonUtils.urlEncode(channelUrl),
    )

    override fun syncType(): SyncType {
        return SyncType.DEFAULT
    }

    override fun requestBody(): HttpBody {
        val json = JsonObject()
        // freeze is sent as a JSON boolean, not a string.
        json.addProperty("freeze", freeze)
        return JsonBodies.toHttpBody(json)
    }

    override fun currentUser(): User? {
        return null
    }

    /**
     * Like the ban and mute commands, this one needs an ack and a session key and refreshes the
     * session automatically.
     */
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
