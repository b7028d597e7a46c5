package channelcommand

import api.ApiEndpoint
import app.http.HttpBody
import app.request.ApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

/**
 * Request on an open channel's URL, or on a muted user of an open or group channel.
 */
internal class ChannelUrlCommand private constructor(
    override val url: String,
    // 1 for the open channel URL, 0 for the muted user URL
    private val type: Int
) : ApiRequest {
    /**
     * Builds the plain open-channel URL and marks it type 1.
     */
    constructor(channelUrl: String) : this(
        ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(
            CommonUtils.urlEncode(channelUrl),
        ),
        1,
    )

    /**
     * Builds the muted-user URL for an open or group channel and marks it type 0. Unlike
     * MuteUserCommand, userId is non-null here.
     */
    constructor(
        channelUrl: String,
        userId: String,
        isOpenChannel: Boolean
    ) : this(
        if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
                CommonUtils.urlEncode(userId),
            )
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
                CommonUtils.urlEncode(userId),
            )
        },
        0,
    )

    override val params: Map<String, String>? = null

    /**
     * Every value of type yields SyncType.DEFAULT.
     */
    override fun syncType(): SyncType = when (type) {
        0 -> SyncType.DEFAULT
        else -> SyncType.DEFAULT
    }

    override fun currentUser(): User? = null

    override fun isAckRequired(): Boolean = true

    override fun isSessionKeyRequired(): Boolean = true

    override fun customHeaders(): Map<String, String> = emptyMap()

    override fun autoRefreshSession(): Boolean = true

    override fun logEnabled(): Boolean = true

    override fun isCurrentUserRequired(): Boolean = false

    /**
     * Neither constructor sends a body. The URL alone identifies the target.
     */
    override fun requestBody(): HttpBody? = null

    override fun listParams(): Map<String, Collection<String>> = emptyMap()
}
