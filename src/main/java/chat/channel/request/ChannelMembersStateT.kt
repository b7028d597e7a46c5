/*
 * Holds the paging state for a muted-user list query: a page token and the hasMore and isLoading
 * flags, plus the limit, channel type and URL copied from params.
 */
package chat.channel.request

class ChannelMembersStateT(
    val context: app.channel.state.ChatContext,
    params: app.channelquery.MutedUserListQueryParams
) {
    var token: String = ""

    var hasMore: Boolean = true

    var isLoading: Boolean = false

    val limit: Int = params.limit
    val sortOrder: app.channel2.ChannelType = params.channelType
    val channelUrl: String = params.channelUrl
}
