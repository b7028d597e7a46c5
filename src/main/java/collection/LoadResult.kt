package collection

import channel.cache.MessageChange
import message.BaseMessage2

/**
 * A collection's first load from the API: the messages merged into its cache, which more may
 * join, and the cache's upsert results of that load.
 */
internal class LoadResult(
    val messages: ArrayList<BaseMessage2>,
    val upsertResults: List<MessageChange>
)
