/*
 * Builds the GET request for the changelogs of a user's group channels, addressed by that user's
 * id. The anchor supplies either a token or a timestamp, and ChangeLogsParams supplies the
 * filters. isExplicitRequest can be changed after construction and decides one extra key. Because
 * params is a getter, a change to that flag shows up on the next read.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.channelquery.ChangeLogsParams
import app.command3.SyncType
import app.util.putIf
import app.util.putIfNotNull
import app.workflow.CommonUtils
import request.GetRequest
import util.executor.AnchorPoint

class MyGroupChannelChangelogsRequest(private val anchor: AnchorPoint<String, Long>,
                                      private val changeLogsParams: ChangeLogsParams,
                                      private val userInfo: User?,
                                      val okHttpType: SyncType) : GetRequest {
    val user: User?
        get() = userInfo
    /**
     * The URL is computed once, at construction, from the requester's user id after URL-encoding.
     */
    val url: String = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl().format(CommonUtils.urlEncode(userInfo?.userId))
    private val cacheable = okHttpType != SyncType.BACK_SYNC
    override fun isCacheable(): Boolean =
        cacheable
    val arrayParams: Map<String, Collection<String>>
        get() = hashMapOf<String, Collection<String>>().apply {
            // custom_types is sent only when the list is non-null and non-empty.
            changeLogsParams.customTypes?.let { types -> putIf("custom_types", types) { types.isNotEmpty() } }
        }
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            // A MessageIdAnchor with a non-null value sends it as the token, and an ErrorResult
            // sends change_ts. Any other anchor sends neither.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                anchor.value?.let {
                    putIfNotNull("token", it)
                }
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("change_ts", anchor.value.toString())
            }
            // Members, read receipts and delivery receipts are always requested. The next three
            // flags come from the caller's ChangeLogsParams.
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", changeLogsParams.includeEmpty.toString())
            put("show_frozen", changeLogsParams.includeFrozen.toString())
            put("include_chat_notification", changeLogsParams.includeChatNotification.toString())
            // Sent, with the value true, only while isExplicitRequest is true. Set the flag to
            // false before params is read to leave the key out.
            putIf("is_explicit_request", "true") { isExplicitRequest }
        }
    val isPersistent: Boolean
        get() = true
    val requiresAccessToken: Boolean
        get() = true
    val isRetryOnFailure: Boolean
        get() = true
    /**
     * Defaults to true. It is mutable and internal, so code in this module can clear it before
     * params is read.
     */
    internal var isExplicitRequest = true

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
