/*
 * Builds the authenticated POST that logs a user in: the encoded userId fills the login endpoint's
 * path template, and the JSON body carries session, service, cache and extra-data settings. An
 * access token travels as a header only when non-empty, and apart from requiresAuth the remaining
 * overrides all return false, null or the default sync type.
 */
package sendbird.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PostRequest
import service.ServiceType
import app.workflow.CommonUtils

internal class LoginRequest(
    userId: String,

    private val appId: String,
    private val accessToken: String?,
    private val expiringSession: Boolean,
    private val services: List<ServiceType>,
    private val useLocalCache: Boolean,
    private val includeExtraData: String,
) : PostRequest {

    /**
     * Computed once at construction; userId goes through urlEncode before filling the format
     * placeholder.
     */
    private val url: String = ApiEndpoint.USERS_USERID_LOGIN.publicUrl()
        .format(CommonUtils.urlEncode(userId))

    override fun url(): String = url

    override fun body(): HttpBody =
        JsonObject().apply {
            addProperty("expiring_session", expiringSession)
            // Services are sent as their value strings, not as enum names.
            JsonBodies.putCollection(this, "services", this@LoginRequest.services.map { it.value })
            addProperty("include_logi", true)
            addProperty("include_extra_data", this@LoginRequest.includeExtraData)
            addProperty("uikit_config", true)
            addProperty("use_local_cache", useLocalCache)
            addProperty("app_id", appId)
        }.let { JsonBodies.toHttpBody(it) }

    override fun requiresAuth(): Boolean = true

    override fun isSendingAllowed(): Boolean = false

    override fun isCacheable(): Boolean = false

    /**
     * A null or empty accessToken leaves the map empty, so no Access-Token header is sent.
     */
    override fun headers(): Map<String, String> =
        mutableMapOf<String, String>().also { headers ->
            accessToken.takeIf { !it.isNullOrEmpty() }?.let { token ->
                headers.put("Access-Token", token)
            }
        }

    override fun type(): SyncType = SyncType.DEFAULT

    override fun shouldRefreshSession(): Boolean = false

    override fun isLogged(): Boolean = false

    override fun requester(): User? = null
}
