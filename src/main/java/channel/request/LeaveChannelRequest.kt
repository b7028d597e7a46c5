/*
 * Builds the authenticated JSON POST that makes a user leave a group channel, sent as a
 * PushUpdateApiRequest. The user is both the requester and the source of the user_id field.
 * shouldRemoveOperator decides whether the body also asks to drop that user's operator status.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PushUpdateApiRequest

class LeaveChannelRequest(private val user: User?, channelUrl: String,
        private val shouldRemoveOperator: Boolean
) : PushUpdateApiRequest {
    private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl().format(CommonUtils.urlEncode(channelUrl))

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
        return this.user
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun body(): HttpBody {
        val obj = JsonObject()
        // addProperty is called directly, so a null user or userId still writes user_id, as a JSON
        // null.
        obj.addProperty("user_id", this.user?.userId)
        // The key is sent only when the flag is true; a false flag leaves it out instead of
        // sending false.
        if (this.shouldRemoveOperator) {
            JsonBodies.addIfNotNull(obj,"should_remove_operator_status", shouldRemoveOperator)
        }
        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean {
        return true
    }
}
