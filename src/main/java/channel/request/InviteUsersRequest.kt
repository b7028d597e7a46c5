/*
 * Builds the authenticated JSON POST that invites users to a group channel, with the encoded
 * channel URL formatted into the invite endpoint once at construction. body() sends the given ids
 * as the user_ids array. requester() returns null and the request is not logged.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PostRequest

class InviteUsersRequest(channelUrl: String, private val userIds: List<String>
) : PostRequest {
    private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl().format(CommonUtils.urlEncode(channelUrl))

    override fun url(): String {
        return this.urlWithParams
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun requester(): User? {
        return null
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun body(): HttpBody {
        val obj = JsonObject()
        // userIds is sent as given, with no filtering and no current-user id added, unlike the
        // create requests.
        obj.add("user_ids", JsonBodies.toJsonArray(this.userIds))
        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean {
        return false
    }
}
