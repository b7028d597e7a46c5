package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.putIfNotNull
import app.workflow.CommonUtils
import request.ApiRequest2
import util.executor.AnchorPoint

class PollChangelogRequest(isOpenChannel: Boolean,
                           channelUrl: String,
                           private val anchor: AnchorPoint<String, Long>) : ApiRequest2 {
    override val user: User?
        get() = null
    /**
     * The channel URL is URL-encoded before it fills the template. Open and group channels use
     * separate poll changelog endpoints.
     */
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    } else {
        ApiEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    }
    /**
     * A fixed page size of 100 is sent with every request, and callers cannot change it.
     */
    private val limit = 100
    override val isCacheable: Boolean
        get() = true
    override val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    override val headers: Map<String, String>
        get() = mapOf()
    override val requiresSession: Boolean
        get() = true
    override val okHttpType: SyncType
        get() = SyncType.DEFAULT
    override val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            // A non-null token anchor sends token, and an ErrorResult anchor sends change_ts. A
            // null token sends neither, leaving only limit.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                anchor.value?.let {
                    putIfNotNull("token", it)
                }
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("change_ts", anchor.value.toString())
            }
            put("limit", limit.toString())
        }
    override val requiresAccessToken: Boolean
        get() = true
    override val isRetryOnFailure: Boolean
        get() = true
    override val isPersistent: Boolean
        get() = false
}
