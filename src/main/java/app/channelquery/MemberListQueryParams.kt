/*
 * Describes a member list query that defaults to nickname-alphabetical order, ALL for every
 * filter, no nickname prefix and 20 results. Only the muted filter, the nickname prefix and the
 * limit can change after construction.
 */
package app.channelquery

import app.chat.query.InvitationListFilter
import chat.channel.request.ChannelMembersQuery.OrderType
import chat.channel.request.MutedFilter
import chat.channel.request.OperatorFilter

data class MemberListQueryParams(
    val order: OrderType = OrderType.MEMBER_NICKNAME_ALPHABETICAL,
    val operatorFilter: OperatorFilter = OperatorFilter.ALL,
    var mutedMemberFilter: MutedFilter = MutedFilter.ALL,
    val memberStateFilter: InvitationListFilter = InvitationListFilter.ALL,
    var nicknameStartsWithFilter: String? = null,
    var limit: Int = 20
)
