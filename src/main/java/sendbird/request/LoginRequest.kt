package sendbird.request

import api.ApiEndpoint
import api.request.PostRequest
import app.channel.member.User
import app.command3.SyncType
import app.model2.putArray
import app.model2.toHttpBody
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import service.ServiceType
import util.urlEncode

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
     * userId is URL-encoded before it goes into the path, so spaces or slashes stay inside one
     * segment.
     */
    override val url: String = ApiEndpoint.USERS_USERID_LOGIN.publicUrl()
        .format(urlEncode(userId))

    override fun buildBody(): HttpBody =
        JsonObject().apply {
            addProperty("expiring_session", expiringSession)
            // Sends each service's value string, keeping list order.
            putArray("services", this@LoginRequest.services.map { it.value })
            addProperty("include_logi", true)
            addProperty("include_extra_data", this@LoginRequest.includeExtraData)
            addProperty("uikit_config", true)
            addProperty("use_local_cache", useLocalCache)
            addProperty("app_id", appId)
        }.toHttpBody()

    override val isSessionRequired: Boolean = true

    override val isDeferred: Boolean = false

    override val isMultipart: Boolean = false

    /**
     * A getter, so a new map is built on every access.
     */
    override val headers: Map<String, String>
        get() = mutableMapOf<String, String>().also { headers ->
            accessToken.takeIf { !it.isNullOrEmpty() }?.let { token ->
                headers.put("Access-Token", token)
            }
        }

    override val priority: SyncType = SyncType.DEFAULT

    override val isRetryable: Boolean = false

    override val isRawBody: Boolean = false

    override val targetUser: User? = null
}
