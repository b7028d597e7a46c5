/*
 * Builds a request against the same reactions endpoint as ReactionRequest, but with a fuller JSON
 * body: user id, message id, reaction and an update time. It implements ApiRequest directly, so it
 * declares its own null params and empty list-valued parameters.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.ApiRequest

class ReactionUpdateRequest(isOpenChannel: Boolean,
                            channelUrl: String,
                            private val messageId: Long,
                            private val reaction: String,
                            private val userInfo: User?) : ApiRequest {
    /**
     * The endpoint is chosen the same way as in ReactionRequest: the channel type picks the path,
     * then the encoded channel URL and message id fill it.
     */
    private val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    /**
     * updated_at is the current time in epoch milliseconds at the moment the body is read. Each
     * read therefore yields a new body with a newer timestamp.
     */
    override val body: HttpBody?
        get() = JsonBodies.toBody(JsonObject().apply {
            addProperty("user_id", requester()?.userId)
            addProperty("msg_id", messageId)
            JsonBodies.put(this, "reaction", reaction)
            addProperty("updated_at", System.currentTimeMillis())
        })
    override val multiValueParams: Map<String, Collection<String>>
        get() = mapOf()
    override fun isCacheable(): Boolean = true
    override fun headers(): Map<String, String> = mapOf()
    override fun requiresAuth(): Boolean = true
    override fun type(): SyncType = SyncType.DEFAULT
    override val params: Map<String, String>?
        get() = null
    /**
     * The body reads user_id through this method, so a null user gives a JSON null there.
     */
    override fun requester(): User? = userInfo
    override fun isLogged(): Boolean = true
    override fun shouldRefreshSession(): Boolean = true
    override fun isSendingAllowed(): Boolean = true
    override fun url(): String = url
}
