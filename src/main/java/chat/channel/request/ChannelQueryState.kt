/*
 * Holds the paging state for a participant list query: a page token and the hasMore and isLoading
 * flags, plus the limit and channel URL taken from params.
 */
package chat.channel.request

class ChannelQueryState(
    val context: app.channel.state.ChatContext,
    params: app.channelquery.ParticipantListQueryParams
) {
    var token: String = ""

    var hasMore: Boolean = true
    var isLoading: Boolean = false

    val limit: Int = params.limit
    val channelUrl: String = params.channelUrl
}
