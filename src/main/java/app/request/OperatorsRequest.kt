/*
 * Builds a POST to the operators endpoint of an open or group channel, chosen by isOpenChannel,
 * carrying the operator IDs as a JSON "operator_ids" array. It matches OperatorsParamsRequest in
 * URL, flags and requester, but supplies its body through the body() method of PostRequest.
 */
package app.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import http.HttpBody
import app.model2.JsonBodies
import request.PostRequest
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class OperatorsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    operatorIds: List<String>,
    private val owner: User
) : PostRequest {

    private val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl()
        else ApiEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(),
        CommonUtils.urlEncode(channelUrl)
    )

    /**
     * Keeps the list passed to the constructor, and body() reads it again on each call.
     */
    private val operatorIds: Collection<String>

    override fun body(): HttpBody {
        val body = JsonObject()
        JsonBodies.addList(body, "operator_ids", operatorIds)
        return JsonBodies.toHttpBody(body)
    }

    override fun isSendingAllowed(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun requiresAuth(): Boolean = true

    override fun type(): SyncType = SyncType.DEFAULT

    override fun url(): String = url

    /**
     * Returns a non-null owner, unlike the nullable requester() of OperatorsParamsRequest.
     */
    override fun requester(): User = owner

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true

    override fun shouldRefreshSession(): Boolean = true

    init {
        this.operatorIds = operatorIds
    }
}
