package chat.query

import api.ApiEndpoint
import app.channel.member.User
import app.chat.query.InvitationListFilter
import app.command3.SyncType
import app.workflow.CommonUtils
import chat.channel.request.ChannelMembersQuery
import chat.channel.request.MutedFilter
import chat.channel.request.OperatorFilter
import request.GetRequest

/**
 * One page of a group channel's members: from the page token, at most limit, filtered by operator
 * role, mute, member state and nickname prefix, in the given order. A null or empty token asks
 * for the first page; a null nickname prefix is left out.
 */
internal class ChannelMembersRequest(
    channelUrl: String,
    private val token: String?,
    private val limit: Int,
    private val operatorFilter: OperatorFilter,
    private val mutedFilter: MutedFilter,
    private val order: ChannelMembersQuery.OrderType,
    private val memberStateFilter: InvitationListFilter,
    private val nicknameStartsWith: String?
) : GetRequest {

    private val url: String =
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MEMBERS.publicUrl().format(CommonUtils.urlEncode(channelUrl))

    override fun params(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        if (!token.isNullOrEmpty()) params["token"] = token
        params["limit"] = limit.toString()
        params["order"] = order.value
        params["operator_filter"] = operatorFilter.value
        params["muted_member_filter"] = mutedFilter.value
        params["member_state_filter"] = memberStateFilter.value
        if (nicknameStartsWith != null) params["nickname_startswith"] = nicknameStartsWith
        return params
    }

    override fun multiValueParams(): Map<String, Collection<String>> = emptyMap()

    override fun url(): String = url

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun type(): SyncType = SyncType.DEFAULT

    override fun isSendingAllowed(): Boolean = false

    override fun requester(): User? = null

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true
}
