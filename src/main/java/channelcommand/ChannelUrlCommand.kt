/*
 * Every instance comes from one of the two secondary constructors, which choose the endpoint URL
 * and a type tag and pass both to the private primary constructor. The URL never changes
 * afterwards; all overrides return constants, with no params, body, headers or requester.
 */
package channelcommand

import api.ApiEndpoint
import http.HttpBody
import request.ApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

/**
 * Request on an open channel's URL, or on a muted user of an open or group channel.
 */
internal class ChannelUrlCommand private constructor(
    val url: String,
    // 1 for the open channel URL, 0 for the muted user URL
    private val type: Int
) : ApiRequest {
    /**
     * Open channel endpoint with only the encoded channel url filled in; tagged 1.
     */
    constructor(channelUrl: String) : this(
        ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(
            CommonUtils.urlEncode(channelUrl),
        ),
        1,
    )

    /**
     * Chooses the open or group mute endpoint and fills in both encoded pieces; tagged 0.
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

    override fun url(): String = url

    /**
     * Both branches give DEFAULT, so a tag of 0 or 1 yields the same result.
     */
    override fun type(): SyncType = when (type) {
        0 -> SyncType.DEFAULT
        else -> SyncType.DEFAULT
    }

    override fun requester(): User? = null

    fun isAckRequired(): Boolean = true

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true

    override fun isSendingAllowed(): Boolean = false

    override val body: HttpBody? = null

    override val multiValueParams: Map<String, Collection<String>> = emptyMap()
}
