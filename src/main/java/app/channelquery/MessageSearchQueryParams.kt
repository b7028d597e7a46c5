package app.channelquery

import app.search.MessageSearch.SearchOrder

/**
 * The parameter class that should be passed when you try to get the list of messages with filter conditions.
 *
 *
 * Enables to filter the conditions of message results set, such as the keyword to be searched, the UNIX timestamp for search range, and the channel custom type to be searched.
 */
data class MessageSearchQueryParams(
    val keyword: String,
    var reverse: Boolean,
    var exactMatch: Boolean,
    var limit: Int,
    var messageTimestampFrom: Long,
    var messageTimestampTo: Long,
    var channelUrl: String?,
    var channelCustomType: String?,
    var order: SearchOrder,
    var advancedQuery: Boolean,
    var targetFields: List<String>?
)
