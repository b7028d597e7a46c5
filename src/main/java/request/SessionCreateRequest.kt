/*
 * Describes an authenticated POST that asks the server for a session key for one user. The user id
 * is URL-encoded into the endpoint path once, at construction. The body lists the requested
 * service values. The headers always carry App-Id.
 */
package request

import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.channel.member.User
import service.ServiceType
import app.model2.JsonBodies
import http.HttpBody
import app.command3.SyncType
import api.ApiEndpoint

internal class SessionCreateRequest internal constructor(
    private val appId: String,
    private val accessToken: String?,
    private val services: List<ServiceType>,
    private val expiringSession: Boolean,
    user: User
) : PostRequest {
    private val url = ApiEndpoint.USERS_USERID_SESSION_KEY.publicUrl().format(CommonUtils.urlEncode(user.userId))

    override fun url(): String = url
    override fun body(): HttpBody = JsonObject()
        .apply {
            // When expiringSession is false, the key is left out rather than sent as false.
            if (expiringSession) JsonBodies.put(this, "expiring_session", true)
            JsonBodies.putCollection(this, "services", services.map { it.value })
        }.let { JsonBodies.toHttpBody(it) }
    private val currentUser: User = user
    override fun type(): SyncType = SyncType.DEFAULT
    override fun isSendingAllowed(): Boolean = true
    override fun requiresAuth(): Boolean = true
    override fun isLogged(): Boolean = false
    override fun isCacheable(): Boolean = false
    override fun requester(): User = currentUser
    // A new key is asked for because the old one expired: the answer is not refreshed again.
    override fun shouldRefreshSession(): Boolean = false
    override fun headers(): Map<String, String> = buildMap {
        put("App-Id", appId)
        // A null or empty token leaves the Access-Token header out entirely.
        accessToken?.takeIf { it.isNotEmpty() }?.let {
            put("Access-Token", it)
        }
    }
}
