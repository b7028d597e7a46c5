package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PostRequest

class ReactionRequest(isOpenChannel: Boolean,
                      channelUrl: String,
                      messageId: Long,
                      private val reaction: String,
                      private val userInfo: User?) : PostRequest {
    /**
     * Only the channel URL is URL-encoded; the message id is substituted as a number. Open and
     * group channels use separate reaction endpoints.
     */
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    override val isCacheable = true
    override val headers: Map<String, String>
        get() = mapOf()
    override val requiresSession: Boolean
        get() = true
    override val okHttpType: SyncType
        get() = SyncType.DEFAULT
    override val requiresAccessToken: Boolean
        get() = true
    override val isRetryOnFailure: Boolean
        get() = true
    override val isPersistent: Boolean
        get() = true
    override val user: User?
        get() = userInfo
    override val body: HttpBody
        get() = JsonBodies.toBody(JsonObject().apply {
            addProperty("user_id", user?.userId)
            JsonBodies.put(this, "reaction", reaction)
        })
}
