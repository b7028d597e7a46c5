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
     * Same reaction endpoint as ReactionRequest. Unlike it, this request also states params and
     * arrayParams, and it sends more fields in the body.
     */
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    override val body: HttpBody?
        get() = JsonBodies.toBody(JsonObject().apply {
            addProperty("user_id", user?.userId)
            addProperty("msg_id", messageId)
            JsonBodies.put(this, "reaction", reaction)
            addProperty("updated_at", System.currentTimeMillis())
        })
    override val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    override val isCacheable: Boolean
        get() = true
    override val headers: Map<String, String>
        get() = mapOf()
    override val requiresSession: Boolean
        get() = true
    override val okHttpType: SyncType
        get() = SyncType.DEFAULT
    override val params: Map<String, String>?
        get() = null
    override val user: User?
        get() = userInfo
    override val requiresAccessToken: Boolean
        get() = true
    override val isRetryOnFailure: Boolean
        get() = true
    override val isPersistent: Boolean
        get() = true
}
