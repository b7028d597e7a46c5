/*
 * Describes an authenticated API request to a channel's operators endpoint, choosing the
 * open-channel or group-channel URL. The operator IDs go in a JSON body under "operator_ids". The
 * request reports itself as cacheable, logged, session-refreshing and always allowed to send, and
 * it names the given owner as its requester.
 */
package app.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import http.HttpBody
import app.model2.JsonBodies
import request.ApiRequest
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class OperatorsParamsRequest(isOpenChannel: Boolean, channelUrl: String, operatorIds: List<String>, private val owner: User) : ApiRequest {

    /**
     * The endpoint pattern is filled with the URL-encoded channel URL once, at construction, so
     * url() returns a fixed string.
     */
    private val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl()
        else ApiEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(),
        CommonUtils.urlEncode(channelUrl)
    )

    private val operatorIds: Collection<String>

    /**
     * Built anew on each read from the stored operatorIds.
     */
    override val body: HttpBody?
        get() {
        val body = JsonObject()
        JsonBodies.addList(body, "operator_ids", operatorIds)
        return JsonBodies.toHttpBody(body)
    }

    /**
     * This is empty; operator IDs are carried only by the body's operator_ids array.
     */
    override val multiValueParams: Map<String, Collection<String>>
        get() {
        return emptyMap()
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    /**
     * Null rather than empty: the request has no single-value query parameters.
     */
    override val params: Map<String, String>?
        get() {
        return null
    }

    override fun url(): String {
        return this.url
    }

    override fun requester(): User? {
        return owner
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun shouldRefreshSession(): Boolean {
        return true
    }

    init {
        this.operatorIds = operatorIds
    }
}
