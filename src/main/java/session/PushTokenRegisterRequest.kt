/*
 * Describes one authenticated, uncached POST that registers a push token; a request queue reads
 * its URL, headers, body and flags when it sends it.
 */
package session

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import push.PushProvider
import request.PostRequest

/**
 * Registers the device's push token for [user] with the chat server
 * (POST /users/{user_id}/push/{provider}), the token under "{provider}_reg_token".
 */
internal class PushTokenRegisterRequest(
    private val provider: PushProvider,
    private val token: String,
    private val user: User,
) : PostRequest {
    /**
     * The user id is URL-encoded because it sits in the path; the provider value is inserted as it
     * is.
     */
    override fun url(): String = ApiEndpoint.USERS_USERID_PUSH_REGISTER.publicUrl()
        .format(CommonUtils.urlEncode(user.userId), provider.value)

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun type(): SyncType = SyncType.DEFAULT

    override fun requester(): User? = user

    /**
     * The request is not cacheable, so each registration reaches the server.
     */
    override fun isCacheable(): Boolean = false

    override fun isSendingAllowed(): Boolean = true

    override fun body(): HttpBody {
        val obj = JsonObject()
        obj.addProperty(provider.value + "_reg_token", token)
        // The body is a single JSON property, the token under the provider-specific key.
        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean = true
}
