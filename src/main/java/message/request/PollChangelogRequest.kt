/*
 * Builds the GET request for the poll changelogs of an open or group channel. Results are paged by
 * a fixed limit and start from the anchor's token or timestamp. The request has no requester, body
 * or list-valued parameters. It is always cacheable and is not logged.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.putIfNotNull
import app.workflow.CommonUtils
import request.GetRequest
import util.executor.AnchorPoint

class PollChangelogRequest(isOpenChannel: Boolean,
                           channelUrl: String,
                           private val anchor: AnchorPoint<String, Long>) : GetRequest {
    val user: User?
        get() = null
    /**
     * The channel type chooses between the open-channel and group-channel poll changelog
     * endpoints, and the encoded channel URL fills the format slot.
     */
    val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    } else {
        ApiEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    }
    /**
     * The same limit of 100 goes into every request; no constructor argument changes it.
     */
    private val limit = 100
    override fun isCacheable(): Boolean =
        true
    val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val okHttpType: SyncType
        get() = SyncType.DEFAULT
    val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            // A MessageIdAnchor sends a non-null value as the token, and an ErrorResult sends
            // change_ts. Any other anchor adds neither key.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                anchor.value?.let {
                    putIfNotNull("token", it)
                }
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("change_ts", anchor.value.toString())
            }
            put("limit", limit.toString())
        }
    val requiresAccessToken: Boolean
        get() = true
    val isRetryOnFailure: Boolean
        get() = true
    val isPersistent: Boolean
        get() = false

    // The request as ChannelRequest reads it, from the values above.
    override fun url(): String = url
    override fun requiresAuth(): Boolean = requiresSession
    override fun headers(): Map<String, String> = headers
    override fun type(): SyncType = okHttpType
    override fun isSendingAllowed(): Boolean = requiresAccessToken
    override fun requester(): User? = user
    override fun isLogged(): Boolean = isPersistent
    override fun params(): Map<String, String> = params
    override fun multiValueParams(): Map<String, Collection<String>> = arrayParams
}
