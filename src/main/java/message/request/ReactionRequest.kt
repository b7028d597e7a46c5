/*
 * Builds the POST request that adds a reaction to a message in an open or group channel. The body
 * is JSON holding the requester's user id and the reaction string, and it is rebuilt each time it
 * is read. The overrides pass the URL, auth, sync type and requester to the request layer.
 */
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
     * The encoded channel URL and the message id fill the reactions endpoint for the chosen
     * channel type.
     */
    val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    override fun isCacheable() = true
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val okHttpType: SyncType
        get() = SyncType.DEFAULT
    val requiresAccessToken: Boolean
        get() = true
    val isRetryOnFailure: Boolean
        get() = true
    val isPersistent: Boolean
        get() = true
    val user: User?
        get() = userInfo
    /**
     * A null user puts a JSON null into user_id rather than leaving the field out.
     */
    val body: HttpBody
        get() = JsonBodies.toBody(JsonObject().apply {
            addProperty("user_id", user?.userId)
            JsonBodies.put(this, "reaction", reaction)
        })

    // The request as ChannelRequest reads it, from the values above.
    override fun url(): String = url
    override fun requiresAuth(): Boolean = requiresSession
    override fun headers(): Map<String, String> = headers
    override fun type(): SyncType = okHttpType
    override fun isSendingAllowed(): Boolean = requiresAccessToken
    override fun requester(): User? = user
    override fun isLogged(): Boolean = isPersistent
    override fun body(): HttpBody = body
}
