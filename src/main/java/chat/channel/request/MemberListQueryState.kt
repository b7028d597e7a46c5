/*
 * Holds the paging state for a user list query: a page token and the hasMore and isLoading flags,
 * plus its own copies of the limit and filters.
 */
package chat.channel.request

class MemberListQueryState(
    val context: app.channel.state.ChatContext,
    params: app.channelquery.UserListQueryParams
) {
    var token: String = ""

    var hasMore: Boolean = true
    var isLoading: Boolean = false

    val limit: Int = params.limit
    val customType: String = params.customType
    /**
     * Copied with toList, so later changes to the caller's id list don't reach this query.
     */
    val userIds: List<String>? = params.userIds?.let { it.toList() }
    /**
     * Only the pair is rebuilt; its list is the same object as in params.
     */
    val nicknameFilter: kotlin.Pair<String, List<String>>? = params.nicknameFilter?.let { kotlin.Pair(it.first, it.second) }
}
