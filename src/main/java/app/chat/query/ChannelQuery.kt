/*
 * Holds a channel list query's paging state and the filters copied once from the query params at
 * construction.
 */
package app.chat.query

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channelquery.OpenChannelListQueryParams

class ChannelQuery(
    val context: ChatContext,
    val channelManager: ChannelEventHandler,
    params: OpenChannelListQueryParams
) {
    var dirty = false
    var cursor: String = ""
    var hasMore = true
    internal val limit = params.limit
    /**
     * The names differ from their sources: token takes the name keyword, nameFilter the URL
     * keyword, and sortField the custom type filter.
     */
    val token = params.nameKeyword
    val nameFilter = params.urlKeyword
    val sortField = params.customTypeFilter
    val includeFrozen = params.includeFrozen
    val includeMetadata = params.includeMetadata
}
