package request

import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.channel.member.User
import hm.ServiceType
import app.model2.putList
import app.model2.putValue
import app.model2.toHttpBody
import mo.HttpBody
import app.command3.SyncType
import qm.PostRequest
import api.ApiEndpoint

internal class SessionCreateRequest internal constructor(
    private val appId: String,
    private val accessToken: String?,
    private val services: List<ServiceType>,
    private val expiringSession: Boolean,
    user: User
) : PostRequest {
    /**
     * The user id is URL-encoded before it is put into the path.
     */
    override val url = ApiEndpoint.USERS_USERID_SESSION_KEY.publicUrl().format(CommonUtils.encodeUrl(user.userId))
    /**
     * A getter, so a new JSON body is built on every access.
     */
    override val body: HttpBody? get() = JsonObject()
        .apply {
            // The key is only sent when true; false omits it.
            if (expiringSession) putValue("expiring_session", true)
            putList("services", services.map { it.value })
        }.toHttpBody()
    override val sendPolicy = SyncType.DEFAULT
    override val isAuthenticated = true
    override val isSessionRequired = true
    override val isRequestingBody = false
    override val currentUser: User = user
    override val headers = buildMap {
        put("App-Id", appId)
        // A null or empty token leaves the Access-Token header out entirely.
        accessToken?.takeIf { it.isNotEmpty() }?.let {
            put("Access-Token", it)
        }
    }
}
