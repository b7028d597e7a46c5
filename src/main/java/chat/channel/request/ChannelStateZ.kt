/*
 * Holds the paging state for an operator list query: a page token and the hasMore and isLoading
 * flags, plus the limit, channel type and URL read once from params.
 */
package chat.channel.request

class ChannelStateZ(
    val context: app.channel.state.ChatContext,
    params: app.channelquery.OperatorListQueryParams
) {
    var token: String = ""
    val limit: Int = params.limit

    var hasMore: Boolean = true

    var isLoading: Boolean = false

    val sortOrder: app.channel2.ChannelType = params.channelType
    val channelUrl: String = params.channelUrl
}
