/*
 * Builds the authenticated JSON POST that reports delivery of a push notification to the
 * push-delivery endpoint. The device token and push tracking id go into the body, and a non-empty
 * session key is sent as a Session-Key header. No requester is attached and the request is not
 * logged.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.util.AppUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PostRequest

class PushTrackingRequest(
    private val deviceToken: String?,
    private val pushTrackingId: String?,
    private val sessionKey: String?
): PostRequest {
    override fun url(): String {
        return ApiEndpoint.PUSH_DELIVERY.url(true)
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun headers(): Map<String, String> {
        // A null or empty session key gives no headers; e.g. a key "abc" yields a one-entry map
        // from Session-Key to abc.
        val key = sessionKey.takeUnless { it.isNullOrEmpty() } ?: return emptyMap()
        return AppUtils.pairToMap(Pair("Session-Key", key))
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun requester(): User? {
        return null
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun body(): HttpBody {
        val obj = JsonObject()
        // addProperty writes a null id as JSON null rather than leaving the key out.
        obj.addProperty("push_tracking_id", pushTrackingId)
        obj.addProperty("device_token", deviceToken)
        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean {
        return false
    }
}
